/*
 * Shows ColumnsPagerFragment for column 4 in the show_middle style through LegacyScreens.show. It
 * then reads the tab strip and checks that the back button is visible. Clicking a tab must both
 * move the ViewPager and bring that page's fragment to resumed.
 */
package com.norrenia.lscms.app.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

/** ColumnsPagerFragment: one tab per sub column, with the page the sub column's key maps to. */
@RunWith(RobolectricTestRunner::class)
class ColumnsPagerFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    @Test
    fun buildsATabPerSubColumnWithItsPage() {
        val fragment = show(ColumnsPagerFragment.newInstance(4, ColumnsPagerFragment.ShowType.show_middle))
        val view = fragment.requireView()
        // The text tabs sit one level down, inside abs_tab_text's first child.
        val strip = view.findViewById<ViewGroup>(R.id.abs_tab_text).getChildAt(0) as ViewGroup
        assertEquals(listOf("顺庆新闻", "高坪新闻", "嘉陵新闻"), (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.abs_back).visibility)
        strip.getChildAt(1).performClick()
        val pager = view.findViewById<ViewPager>(R.id.abs_pager)
        assertEquals(1, pager.currentItem)
        // Tab 1's page is the child fragment whose id argument is 42; it must be resumed, not just
        // created.
        waitUntil { fragment.childFragmentManager.fragments.any { it.isResumed && it.arguments?.getLong("id") == 42L } }
    }
}
