package com.norrenia.lscms.app.fragment

import android.graphics.Color
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.LegacyScreens.viewIn
import com.norrenia.lscms.app.R
import com.norrenia.lscms.app.adapter.ListViewAdapter
import com.norrenia.pullrefresh.PullRefreshLayout
import com.welmenia.media.style.ui.popup.SignInDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

/** ShiTingPagerFragment: the followed authors' news, and the follow list on the second tab. */
@RunWith(RobolectricTestRunner::class)
class ShiTingPagerFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)

    @Test
    fun listsTheFollowedAuthorsNewsAfterSignInAndAPullAndTheSecondTabTheFollowList() {
        val fragment = show(ShiTingPagerFragment.newInstance(12, "shiting"))
        val news = fragment.childFragmentManager.fragments.filterIsInstance<HeadLinePtrFragment>().single()
        fun titles() = ((viewIn(news.requireView(), ListView::class.java)!!.adapter as HeaderViewListAdapter).wrappedAdapter as ListViewAdapter).data.map { it.title }
        // signed out, the first page is empty: the retry view shows instead of the loading one
        val retry = news.requireView().findViewById<View>(R.id.retyr_btn)
        waitUntil { retry.isShown }
        SignInDialog.signIn("张三")
        // a pull; the header moves at once: its scroller would not end on Robolectric's paused clock
        val pull = viewIn(news.requireView(), PullRefreshLayout::class.java)!!
        pull.setDurationToClose(0)
        pull.setDurationToCloseHeader(0)
        pull.autoRefresh(true, true)
        // 5001 and 5002 are followed: their items of every column, with the retry view gone
        waitUntil { titles() == listOf("嘉陵江观鸟节开幕", "南充米粉节美食地图", "镜头里的嘉陵江") }
        assertEquals(false, retry.isShown)

        val view = fragment.requireView()
        view.findViewById<TextView>(R.id.tv_me_focus).performClick()
        assertEquals(1, view.findViewById<ViewPager>(R.id.vp_shitin_focus).currentItem)
        assertEquals(Color.parseColor("#fc5d14"), view.findViewById<TextView>(R.id.tv_me_focus).currentTextColor)
        assertEquals(Color.parseColor("#333333"), view.findViewById<TextView>(R.id.tv_recommend_focus).currentTextColor)
        fragment.childFragmentManager.fragments.filterIsInstance<ShiTingAttentionFragment>().single()
    }
}
