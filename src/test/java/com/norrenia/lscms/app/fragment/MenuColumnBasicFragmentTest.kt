/*
 * Checks that MenuColumnBasicFragment and NanChongHaoFragment, served columns by the StandIn rule,
 * build one tab per column and a pager whose pages follow each column's key. tabs reads the tab
 * strip's first child as a row of TextViews. pages walks every adapter position, setting
 * currentItem before it reads the page, so that a ColumnContentListFragment has a view and can
 * load its titles; any other page is reported by its class name alone. The first test also opens
 * the search dialog, and the third clears a column's name in the shared ColumnBasicListManager
 * before the fragment is shown.
 */
package com.norrenia.lscms.app.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.business.ColumnBasicListManager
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

    /**
     * Throws ClassCastException if the strip, its first child or any tab is not the expected view
     * type, so a layout change fails loudly here rather than giving wrong text.
     */
    private fun tabs(strip: View) = (strip as ViewGroup).getChildAt(0).let { it as ViewGroup }
        .let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }

    /** Each page, shown in turn, as its class's simple name and, for a column's list, the titles it shows. */
    private fun pages(pager: ViewPager) = (pager.adapter as FragmentPagerAdapter).let { adapter ->
        (0 until adapter.count).map { i ->
            pager.currentItem = i
            // currentItem is set just before this, so the pager has brought position i into place
            // before its fragment's view is read.
            val page = adapter.getItem(i)
            // A list page becomes its class name joined by "|" to its titles, e.g.
            // "ShortVideoFragment|短视频｜清晨的北湖公园|…"; the full-width bar inside a title is part of the
            // text, not a separator.
            if (page !is ColumnContentListFragment) page.javaClass.simpleName else {
                // The rows arrive asynchronously: a null view or an empty list makes the ?.let
                // chain yield null or false, and "== true" keeps the wait going.
                waitUntil { (page.view as RecyclerView?)?.let { rows(it, R.id.tv_column_content_title).isNotEmpty() } == true }
                (listOf(page.javaClass.simpleName) + rows(page.view as RecyclerView, R.id.tv_column_content_title)).joinToString("|")
            }
        }
    }

    @Test
    fun buildsATabPerColumnWithThePageItsKeyMapsToAndOpensTheSearch() {
        // requireView throws if show did not give the fragment a view, so later findViewById calls
        // never see a null root.
        val view = show(MenuColumnBasicFragment.newInstance("menu")).requireView()
        // Eleven tabs, in the order the columns are served; pages below must line up with these
        // one to one.
        assertEquals(listOf("推荐", "直播", "专题", "短视频", "电视", "广播", "节目", "矩阵", "拍客", "便民", "生活"),
            tabs(view.findViewById(R.id.id_tab_strip)))
        // recommend: its first "news" sub column's news; each other key: its page, with the column's items
        // (livetv: the first column of that key, 看电视)
        assertEquals(listOf("HeadLinePtrFragment", "LiveServiceFragment|直播：南充马拉松",
            "SpecialTopicListFragment|专题｜果城端午|专题｜丝绸之源", "ShortVideoFragment|短视频｜清晨的北湖公园|短视频｜老街的糖画",
            "LiveVideoTabFragment|南充新闻综合频道|南充科教生活频道|南充公共频道", "LiveRadioFragment|广播｜午间路况",
            "ColumnPlayFragment|节目｜周末去哪儿", "NewsTwoListFragment|矩阵｜各区县新闻汇总", "AcvityMulityFragment2|拍客｜雨后的西山",
            "HandServiceFragment|便民｜燃气缴费指南", "LifeServicePlayFragment|生活｜家政服务预约"), pages(view.findViewById(R.id.pager)))

        // The search button opens a dialog; finding search_keyword in the latest dialog shows it
        // is the search window and not some other dialog.
        view.findViewById<View>(R.id.search_btn).performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.search_keyword))
    }

    @Test
    fun nanChongHaoBuildsATabPerCommunityColumn() {
        val view = show(NanChongHaoFragment()).requireView()
        // Two community columns, so two tabs and two pages.
        assertEquals(listOf("政务", "民生"), tabs(view.findViewById(R.id.communit_tabs)))
        assertEquals(listOf("NewsTwoListFragment|政务公开：六月重点工作", "HandServiceFragment|民生实事进展通报"),
            pages(view.findViewById(R.id.communit_pager)))
        // With columns present, the first child of communit_empty is hidden.
        assertEquals(View.GONE, view.findViewById<ViewGroup>(R.id.communit_empty).getChildAt(0).visibility)
    }

    @Test
    fun nanChongHaoGivesAColumnWithoutANameItsPageAndTheLaterColumnsTheirs() {
        // Changes the shared singleton before the fragment reads it: the tab text becomes an empty
        // string, yet the page list is the same as in the test above, so a null name neither drops
        // that column nor shifts the later ones.
        ColumnBasicListManager.getInstance().findColumnByName("zhengwu").name = null
        val view = show(NanChongHaoFragment()).requireView()
        assertEquals(listOf("", "民生"), tabs(view.findViewById(R.id.communit_tabs)))
        assertEquals(listOf("NewsTwoListFragment|政务公开：六月重点工作", "HandServiceFragment|民生实事进展通报"),
            pages(view.findViewById(R.id.communit_pager)))
    }
}
