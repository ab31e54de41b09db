/*
 * Checks the grid of a column's users that ShiTingRecommendFocusFragment fills from the server the
 * StandIn rule runs around each test. The tests cover its rows, the follow button, and how a
 * pull-to-refresh ends on failure. Each test shows the fragment for a column id and finds its
 * RecyclerView or PullRefreshLayout with viewIn. It then polls with waitUntil, since the page
 * arrives asynchronously.
 */
package com.norrenia.lscms.app.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.ChatScreen.waitUntil
import com.norrenia.lscms.app.LegacyScreens.row
import com.norrenia.lscms.app.LegacyScreens.rows
import com.norrenia.lscms.app.LegacyScreens.show
import com.norrenia.lscms.app.LegacyScreens.viewIn
import com.norrenia.lscms.app.R
import com.norrenia.pullrefresh.PullRefreshLayout
import com.welmenia.media.style.ui.popup.SignInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

/** ShiTingRecommendFocusFragment: the grid of a column's users, with their follow buttons. */
@RunWith(RobolectricTestRunner::class)
class ShiTingRecommendFocusFragmentTest {
    /**
     * Without columns the rule loads no column tree; the fragment is given its column id directly.
     */
    @get:Rule
    val standIn = StandIn()

    @Test
    fun showsTheColumnsUsersAndFollowsOne() {
        // Sign-in is there for the follow tap; the third test shows the users also load signed
        // out.
        SignInDialog.signIn("张三")
        val grid = viewIn(show(ShiTingRecommendFocusFragment.newInstance(121)).requireView(), RecyclerView::class.java)!!
        // Each expected string pairs a row's name with its button text, and both users start
        // unfollowed.
        waitUntil { rows(grid, R.id.tv_shitin_name, R.id.tv_shitin_focus) == listOf("主播小李|+关注", "主播小王|+关注") }
        // Index 1 is the second user, so only that row's button should change.
        row(grid, 1).findViewById<TextView>(R.id.tv_shitin_focus).performClick()
        // The first row keeps its follow label, so the change is per user, not for the whole grid.
        waitUntil { rows(grid, R.id.tv_shitin_name, R.id.tv_shitin_focus) == listOf("主播小李|+关注", "主播小王|已关注") }
    }

    @Test
    fun aFailedRefreshClosesItsHeader() {
        SignInDialog.signIn("张三")
        // column 123: one item, by a user the portal does not have
        val layout = viewIn(show(ShiTingRecommendFocusFragment.newInstance(123)).requireView(), PullRefreshLayout::class.java)!!
        // the header moves at once: the test's looper clock stands still while it animates
        layout.setDurationToClose(0)
        // With both durations at zero, the header closes at once instead of animating on the
        // paused clock.
        layout.setDurationToCloseHeader(0)
        layout.autoRefresh(true, 0)
        // Refreshing starts synchronously, before any answer arrives.
        assertTrue(layout.isRefreshing)
        // The refresh must end even though column 123's user cannot be found.
        waitUntil { !layout.isRefreshing }
    }

    @Test
    fun aRefreshWhosePageDoesNotComeKeepsTheUsers() {
        val view = show(ShiTingRecommendFocusFragment.newInstance(121)).requireView()
        val grid = viewIn(view, RecyclerView::class.java)!!
        waitUntil { rows(grid, R.id.tv_shitin_name) == listOf("主播小李", "主播小王") }
        // With the server stopped, the refresh's request cannot succeed.
        standIn.server.stop()
        val layout = viewIn(view, PullRefreshLayout::class.java)!!
        layout.setDurationToClose(0)
        layout.setDurationToCloseHeader(0)
        layout.autoRefresh(true, 0)
        waitUntil { !layout.isRefreshing }
        // The failed page leaves the earlier rows in place rather than clearing the grid.
        assertEquals(listOf("主播小李", "主播小王"), rows(grid, R.id.tv_shitin_name))
    }
}
