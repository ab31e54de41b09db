/*
 * Hosts HeadLinePtrFragment through LegacyScreens.show and finds its news list by type. Rows come
 * from the ListViewAdapter behind the list's header adapter, with ads prefixed "AD:", so one
 * string list checks the order of news and ads together. The next page is loaded by calling
 * onLoadMoreBegin with the list's PtrFrameLayout parent. A refresh uses autoRefresh on that same
 * parent as a PullRefreshLayout, once its close durations are zero.
 */
package com.norrenia.lscms.app.fragment

import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.common.act.WhiteTopBarActivity
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.LegacyScreens.viewIn
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.act.CmsImageTextActivity2
import com.norrenia.lscms.app.adapter.ListViewAdapter
import com.norrenia.pullrefresh.PullRefreshLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandIn

/** HeadLinePtrFragment: a column's news with its banner and ads, refresh, next page, a row's tap. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "+h2000dp") // the banner and the first rows on screen
class HeadLinePtrFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)
    private val server get() = standIn.server

    /** The news list (made in code, it has no id). */
    private fun list(fragment: HeadLinePtrFragment): ListView = viewIn(fragment.requireView(), ListView::class.java)!!

    private fun adapter(fragment: HeadLinePtrFragment) = (list(fragment).adapter as HeaderViewListAdapter).wrappedAdapter as ListViewAdapter

    /** The list's rows: titles, an ad as "AD:title". */
    private fun titles(fragment: HeadLinePtrFragment) = adapter(fragment).data.map { if (it.type == "adtype") "AD:${it.title}" else it.title }

    /**
     * Column 13's first page has twelve rows: ten news rows and ads at positions 2 and 7.
     */
    private val firstPage = listOf("南充至成都高铁开通运营", "嘉陵江观鸟节开幕", "AD:广告｜南充特产节", "市区新增五处停车场", "南充丝绸文化周启幕",
        "视频｜航拍南充夜景", "西华师大迎来建校八十周年", "AD:广告｜果城房车营地", "南充米粉节美食地图", "阆中古城游客量创新高",
        "南充公交开通夜间专线", "主播带你逛果城夜市")

    @Test
    fun showsTheColumnsNewsWithBannerAndAdsLoadsTheNextPageAndRefreshes() {
        val fragment = show(HeadLinePtrFragment.newInstance(13, "toutiao", 131, 0))
        waitUntil { titles(fragment) == firstPage }
        val view = fragment.requireView()
        val banner = view.findViewById<View>(R.id.simple_img_banner)
        // The banner is waited for separately; a filled list does not mean it is visible yet.
        waitUntil { banner.visibility == View.VISIBLE }
        assertEquals("果城春色", view.findViewById<TextView>(R.id.banner_title).text.toString())
        assertEquals(3, view.findViewById<ViewPager>(R.id.banner_pager).adapter!!.count)
        // Row 5 is the video item, which carries its duration.
        assertEquals("02:15", adapter(fragment).data[5].videoDuration)

        fragment.onLoadMoreBegin(list(fragment).parent as PtrFrameLayout)
        // page 2 asks for the ads of rows 10-11: the third ad takes row 11
        waitUntil { titles(fragment).size == 15 }
        // The new ad lands at row 11 and pushes the last first-page row to 12. Page 2 also adds
        // two news rows, so 12 + 1 + 2 = 15.
        assertEquals(firstPage.take(11) + listOf("AD:广告｜嘉陵江游船", "主播带你逛果城夜市", "营山县乡村振兴示范点建成", "蓬安相如故里文化节举行"),
            titles(fragment))

        // the pull layout's header moves at once: its scroller would not end on Robolectric's paused clock
        val pull = list(fragment).parent as PullRefreshLayout
        pull.setDurationToClose(0)
        pull.setDurationToCloseHeader(0)
        pull.autoRefresh(true, true)
        // A refresh returns exactly to page 1, dropping page 2's rows and its ad.
        waitUntil { titles(fragment) == firstPage }
    }

    @Test
    fun aRowsTapOpensTheArticleAndAnAdsTapItsPage() {
        val fragment = show(HeadLinePtrFragment.newInstance(13, "toutiao", 131, 0))
        waitUntil { titles(fragment) == firstPage }
        val list = list(fragment)
        fun tap(row: Int) {
            // Turns a data row into a list position by adding the header count.
            val position = row + list.headerViewsCount
            list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, 0)
        }
        tap(1)
        val activity = fragment.requireActivity()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(CmsImageTextActivity2::class.java.name, article.component!!.className)
        assertEquals(1302L, article.getLongExtra("index", -1))
        val title = list.getChildAt(1 + list.headerViewsCount - list.firstVisiblePosition).findViewById<TextView>(R.id.news_list_item_title)
        // After the tap, row 1's title takes the news_item_title_forget_color colour.
        assertEquals(activity.getColor(R.color.news_item_title_forget_color), title.currentTextColor)

        // Row 2 is the first ad.
        tap(2)
        val ad = shadowOf(activity).nextStartedActivity
        assertEquals(WhiteTopBarActivity::class.java.name, ad.component!!.className)
        assertEquals(NewsWebVoteFragment::class.java.name, ad.getStringExtra("fragment"))
        // The ad's tap opens NewsWebVoteFragment in WhiteTopBarActivity, with the ad's link,
        // resolved against the server's base URL, in the args bundle.
        assertEquals(server.baseUrl() + "static/news-4.png", ad.getBundleExtra("args")!!.getString("BaseAndroidWebFragment_web_url"))
    }

    /** Column 0 has one ad, on the second page's first row: a refresh that brings no ads shows none. */
    @Test
    fun aRefreshWithoutAdsShowsNoEarlierAd() {
        val fragment = show(HeadLinePtrFragment.newInstance(0, "", 0, 0))
        // Column 0's first page has ten rows and no ad.
        waitUntil { titles(fragment).size == 10 }
        fragment.onLoadMoreBegin(list(fragment).parent as PtrFrameLayout)
        // 16 = 10 + 6: page 2 adds five news rows and its ad, which sits at row 10.
        waitUntil { titles(fragment).size == 16 }
        assertEquals("AD:广告｜消防安全周", titles(fragment)[10])

        val pull = list(fragment).parent as PullRefreshLayout
        pull.setDurationToClose(0)
        pull.setDurationToCloseHeader(0)
        pull.autoRefresh(true, true)
        // Accepts up to 11 rows, so the wait ends even if an earlier ad lingered; the next check
        // is the one that rejects it.
        waitUntil { titles(fragment).size <= 11 }
        assertEquals(listOf<String>(), titles(fragment).filter { it.startsWith("AD:") })
    }
}
