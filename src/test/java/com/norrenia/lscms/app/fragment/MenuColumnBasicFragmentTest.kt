package com.norrenia.lscms.app.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandIn

/** MenuColumnBasicFragment and NanChongHaoFragment: a tab per column, with the page its key maps to. */
@RunWith(RobolectricTestRunner::class)
class MenuColumnBasicFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    private fun tabs(strip: View) = (strip as ViewGroup).getChildAt(0).let { it as ViewGroup }
        .let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }

    /** Each page as its class's simple name and its column id. */
    private fun pages(pager: ViewPager) = (pager.adapter as FragmentPagerAdapter).let { adapter ->
        (0 until adapter.count).map { adapter.getItem(it).let { page -> "${page.javaClass.simpleName}:${page.requireArguments().getLong("id")}" } }
    }

    @Test
    fun buildsATabPerColumnWithThePageItsKeyMapsToAndOpensTheSearch() {
        val view = show(MenuColumnBasicFragment.newInstance("menu")).requireView()
        assertEquals(listOf("推荐", "直播", "专题", "短视频"), tabs(view.findViewById(R.id.id_tab_strip)))
        // recommend: its first "news" sub column's list; live, zhuanti and the short videos ("dsp"): the column's contents
        assertEquals(listOf("HeadLinePtrFragment:1411", "ColumnContentListFragment:142", "ColumnContentListFragment:143",
            "ColumnContentListFragment:144"), pages(view.findViewById(R.id.pager)))

        view.findViewById<View>(R.id.search_btn).performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.search_keyword))
    }

    @Test
    fun nanChongHaoBuildsATabPerCommunityColumn() {
        val view = show(NanChongHaoFragment()).requireView()
        assertEquals(listOf("政务", "民生"), tabs(view.findViewById(R.id.communit_tabs)))
        assertEquals(listOf("ColumnContentListFragment:81", "ColumnContentListFragment:82"), pages(view.findViewById(R.id.communit_pager)))
        assertEquals(View.GONE, view.findViewById<ViewGroup>(R.id.communit_empty).getChildAt(0).visibility)
    }
}
