/*
 * Shows ShiTingAttentionFragment for the "shiting" key and checks its column list, its user list,
 * following and unfollowing, and signing in. start subscribes to Intents on the RxBus singleton
 * before each test and records their actions in events, and stop disposes that subscription so
 * events posted in one test do not land in another's list. The tests cover a signed-in user
 * following and unfollowing, a signed-out user getting a sign-in dialog and opening a user's page,
 * and a refresh that fails.
 */
package com.norrenia.lscms.app.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.core.common.act.WhiteTopBarActivity
import com.norrenia.core.rx.RxBus
import com.norrenia.lscms.app.LegacyScreens.image
import com.norrenia.lscms.app.LegacyScreens.next
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.welmenia.media.style.ui.popup.SignInDialog
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandIn

/** ShiTingAttentionFragment: followed users, a column's users, follow and unfollow. */
@RunWith(RobolectricTestRunner::class)
class ShiTingAttentionFragmentTest {
    @get:Rule
    val standIn = StandIn(columns = true)
    /**
     * Actions of every Intent posted on RxBus during the test; null when an Intent has no action.
     */
    private val events = mutableListOf<String?>()
    private lateinit var subscription: Disposable

    @Before
    fun start() {
        // Subscribed before the fragment opens, so no event it posts is missed.
        subscription = RxBus.getInstance().toObserverable(Intent::class.java).subscribe { events.add(it.action) }
    }

    @After
    fun stop() {
        subscription.dispose()
    }

    /**
     * Opened with 12 and "shiting" as the arguments of newInstance.
     */
    private fun open(): View = show(ShiTingAttentionFragment.newInstance(12, "shiting")).requireView()

    private fun columns(view: View) = rows(view.findViewById(R.id.shitin_attention_column), R.id.item_attention_column_tv)

    /**
     * Each user row reads as name and fan count joined by "|".
     */
    private fun users(view: View) = rows(view.findViewById(R.id.recycler_attention), R.id.shiting_attetion_name, R.id.shiting_attetion_fans)

    private fun followIcon(view: View, position: Int) =
        row(view.findViewById(R.id.recycler_attention), position).findViewById<ImageView>(R.id.shiting_attetion_img)

    private fun pickColumn(view: View, position: Int) = row(view.findViewById<RecyclerView>(R.id.shitin_attention_column), position).performClick()

    @Test
    fun listsTheFollowedUsersAndAColumnsUsersAndFollowsAndUnfollows() {
        // Signing in first makes the first load the followed users.
        SignInDialog.signIn("张三")
        val view = open()
        waitUntil { users(view) == listOf("嘉陵江摄影|粉丝120", "南充美食家|粉丝86") }
        assertEquals(listOf("我的关注", "南充主播", "视频达人"), columns(view))
        // A followed user shows the unfollow icon.
        assertEquals(R.mipmap.cancle_attention, image(followIcon(view, 0)))

        // Column 1 lists that column's users, none of them followed yet.
        pickColumn(view, 1)
        waitUntil { users(view) == listOf("主播小李|粉丝45", "主播小王|粉丝30") }
        assertEquals(R.mipmap.add_attention, image(followIcon(view, 0)))
        followIcon(view, 0).performClick()
        // one tap, one toggle: the icon's own listener (the row's child-click route is not registered)
        waitUntil { image(followIcon(view, 0)) == R.mipmap.cancle_attention }
        // The follow posts exactly one event, the update action.
        assertEquals(listOf("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION"), events)

        // Column 0 lists the followed users again, now with the newly followed one at the end.
        pickColumn(view, 0)
        waitUntil { users(view) == listOf("嘉陵江摄影|粉丝120", "南充美食家|粉丝86", "主播小李|粉丝45") }
        followIcon(view, 0).performClick()
        // Unfollowing removes the row at once, and the bus gets the "_Def" action.
        waitUntil { users(view) == listOf("南充美食家|粉丝86", "主播小李|粉丝45") }
        assertEquals("com.norrenia.lscms.app.util.IntentConstants_UPDTA_ATTEION_Def", events.last())
    }

    @Test
    fun signedOutShowsTheEmptyHintAFollowAsksForSignInAndARowOpensTheUsersPage() {
        val view = open()
        // Signed out, the followed list is empty, so the no-data hint shows.
        waitUntil { view.findViewById<View>(R.id.attention_no_data).visibility == View.VISIBLE }
        // A column's users load without signing in.
        pickColumn(view, 2)
        waitUntil { users(view) == listOf("嘉陵江摄影|粉丝120") }
        followIcon(view, 0).performClick()
        // A follow tap while signed out opens the sign-in dialog instead of following.
        assertNotNull(ShadowDialog.getLatestDialog())
        assertEquals(R.mipmap.add_attention, image(followIcon(view, 0)))
        // Nothing is posted on the bus, and the icon stays at follow.
        assertEquals(emptyList<String>(), events)

        // a user's row opens their page: what they wrote, in every column
        row(view.findViewById(R.id.recycler_attention), 0).performClick()
        // The user's page starts from the fragment's host activity.
        val page = next<WhiteTopBarActivity>(view.context as Activity)
        // The page's list is the first child of frame_white_content.
        val list = page.findViewById<ViewGroup>(R.id.frame_white_content).getChildAt(0) as RecyclerView
        waitUntil { rows(list, R.id.tv_column_content_title) == listOf("嘉陵江观鸟节开幕", "镜头里的嘉陵江") }
    }

    @Test
    fun aRefreshWhosePageDoesNotComeKeepsTheColumnsUsers() {
        val view = open()
        pickColumn(view, 1)
        waitUntil { users(view) == listOf("主播小李|粉丝45", "主播小王|粉丝30") }
        // The server stops after column 1 has loaded, so the refresh below fails.
        standIn.server.stop()
        val layout = view.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        layout.autoRefresh()
        // The refresh ends and the layout goes back to idle.
        waitUntil { layout.state == RefreshState.None }
        assertEquals(View.GONE, view.findViewById<View>(R.id.attention_no_data).visibility)
        // The hint stays hidden and the users already shown are kept, not cleared.
        assertEquals(listOf("主播小李|粉丝45", "主播小王|粉丝30"), users(view))
    }
}
