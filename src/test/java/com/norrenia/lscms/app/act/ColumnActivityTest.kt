/*
 * Builds ColumnActivity from the intent its startAct sends, with the column resolved from
 * ColumnBasicListManager, so the screen receives what a caller would pass. Tests read the title
 * bar and the page in frame_content. The news list there is found by type with viewIn, and its
 * titles come from the ListViewAdapter inside the list's HeaderViewListAdapter.
 */
package com.norrenia.lscms.app.act

import android.app.Activity
import android.view.ViewGroup
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.viewIn
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.adapter.ListViewAdapter
import com.norrenia.lscms.app.business.ColumnBasicListManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandIn

@RunWith(RobolectricTestRunner::class)
class ColumnActivityTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    /** Opens the column with this machine code through ColumnActivity.startAct, from a screen. */
    private fun open(code: String): ColumnActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ColumnActivity.startAct(from, ColumnBasicListManager.getInstance().findColumnByName(code))
        return Robolectric.buildActivity(ColumnActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun title(activity: ColumnActivity) = activity.findViewById<TextView>(R.id.text_title).text.toString()

    private fun page(activity: ColumnActivity) = activity.findViewById<ViewGroup>(R.id.frame_content)

    /** The column's page: the news list (made in code, it has no id). */
    private fun news(activity: ColumnActivity): ListView = viewIn(page(activity), ListView::class.java)!!

    private fun titles(activity: ColumnActivity) =
        ((news(activity).adapter as HeaderViewListAdapter).wrappedAdapter as ListViewAdapter).data.map { it.title }

    @Test
    fun showsTheColumnNameAndItsContentsAndATapOpensTheArticle() {
        val activity = open("ncjd-dec")
        assertEquals("南充", title(activity))
        waitUntil { titles(activity) == listOf("南充城区新增三条公交线路", "嘉陵江畔步道全线贯通", "南充举办春季招聘会") }
        val list = news(activity)
        // Positions count header views first, so this is the second news row.
        val position = list.headerViewsCount + 1
        // Children exist only for visible rows, so the child index is the position minus the first
        // visible one.
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, 0)
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(CmsImageTextActivity2::class.java.name, article.component!!.className)
        // The tapped row's article is expected as index 202.
        assertEquals(202L, article.getLongExtra("index", -1))
    }

    @Test
    fun aRecommendColumnShowsItsNewsSubColumnAndATvColumnHasNoPage() {
        val home = open("home")
        assertEquals("首页", title(home))
        waitUntil { titles(home) == listOf("全市重点项目集中开工", "南充入选文明城市提名") }
        val tv = open("xwlb")
        assertEquals("南充新闻联播", title(tv))
        // A TV column places nothing in frame_content.
        assertEquals(0, page(tv).childCount)
    }
}
