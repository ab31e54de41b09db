/*
 * Starts ColumnActivity for the "fuwu" column and checks the life-services page it hosts. find
 * walks the view tree depth first and collects every view with an id. The page shows one
 * gridview_life grid per sub column, with a section title above each, hides its own header because
 * it is opened from a column, and a tapped cell starts CmsImageTextActivity2 with the item's id.
 */
package com.norrenia.lscms.app.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.act.CmsImageTextActivity2
import com.norrenia.lscms.app.act.ColumnActivity
import com.norrenia.lscms.app.business.ColumnBasicListManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandIn

/**
 * A 1024dp-tall screen, so every section and cell is laid out and find can reach them all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h1024dp")
class SecondLifeServiceFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    /** The views under [view] with this id, depth first. */
    private fun find(view: View, id: Int): List<View> =
        (if (view.id == id) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), id) } else emptyList())

    @Test
    fun theServicesColumnShowsASectionPerSubColumnAndACellOpensItsDetail() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // startAct is given the column found by name; the activity is then built from the intent
        // it started.
        ColumnActivity.startAct(from, ColumnBasicListManager.getInstance().findColumnByName("fuwu"))
        val column = Robolectric.buildActivity(ColumnActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val page = column.findViewById<View>(R.id.frame_content)
        // A lambda, so each poll of waitUntil walks the tree again; one list of cell texts per
        // grid, in depth-first order.
        val sections = { find(page, R.id.gridview_life).map { grid -> find(grid, R.id.tv_item).map { (it as TextView).text.toString() } } }
        // Two sections: the first sub column has two cells and the second has one.
        waitUntil { sections() == listOf(listOf("水费缴纳", "电费缴纳"), listOf("社保查询")) }
        // Section titles, in the same order as the grids.
        assertEquals(listOf("便民服务", "政务服务"), find(page, R.id.life_life_txt).map { (it as TextView).text.toString() })
        // opened from a column, the page has no header of its own
        assertEquals(View.GONE, (find(page, R.id.text_top_title).single().parent as View).visibility)

        // [1] is the second body_iew in depth-first order; its tap starts the detail screen with
        // id 7102.
        find(page, R.id.body_iew)[1].performClick()
        val detail = shadowOf(column).nextStartedActivity
        assertEquals(CmsImageTextActivity2::class.java.name, detail.component!!.className)
        assertEquals(7102L, detail.getLongExtra("index", -1))
    }
}
