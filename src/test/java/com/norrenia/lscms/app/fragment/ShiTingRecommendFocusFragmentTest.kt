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
import com.welmenia.media.style.ui.popup.SignInDialog
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

/** ShiTingRecommendFocusFragment: the grid of a column's users, with their follow buttons. */
@RunWith(RobolectricTestRunner::class)
class ShiTingRecommendFocusFragmentTest {
    @get:Rule
    val standIn = StandIn()

    @Test
    fun showsTheColumnsUsersAndFollowsOne() {
        SignInDialog.signIn("张三")
        val grid = viewIn(show(ShiTingRecommendFocusFragment.newInstance(121)).requireView(), RecyclerView::class.java)!!
        waitUntil { rows(grid, R.id.tv_shitin_name, R.id.tv_shitin_focus) == listOf("主播小李|+关注", "主播小王|+关注") }
        row(grid, 1).findViewById<TextView>(R.id.tv_shitin_focus).performClick()
        waitUntil { rows(grid, R.id.tv_shitin_name, R.id.tv_shitin_focus) == listOf("主播小李|+关注", "主播小王|已关注") }
    }
}
