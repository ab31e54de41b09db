/*
 * Drives the chat screen AvatarHomeActivity with spoken-style commands, answered by the server the
 * StandIn rule runs. It checks which host screen or dialog each command opens. ask sends a command
 * and waitUntil polls for its effect. started() drains Robolectric's queue of started intents,
 * naming each by class plus "#index" when it carries a long "index" extra, so every check sees
 * only the starts since the last one.
 */
package com.welmenia.media.assistant

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.ChatScreen
import cn.pelnevik.assistant.ChatScreen.ask
import cn.pelnevik.assistant.ChatScreen.waitUntil
import cn.pelnevik.assistant.R
import com.norrenia.lscms.app.act.CmsImageTextActivity2
import com.norrenia.lscms.app.act.IntegralActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandIn

/** Commands from the chat reach the host's screens through VoiceCommandListener (set by App at start). */
@RunWith(RobolectricTestRunner::class)
class VoiceCommandListenerTest {
    @get:Rule
    val standIn = StandIn()
    private lateinit var activity: AvatarHomeActivity

    @Before
    fun openScreen() {
        // Each test gets a fresh chat activity, and with it an empty queue of started intents.
        activity = ChatScreen.open()
    }

    /** The activities started from the chat screen, by class name. */
    private fun started(): List<String> = generateSequence { shadowOf(activity).nextStartedActivity }
        .map { it.component!!.className + (if (it.hasExtra("index")) "#" + it.getLongExtra("index", 0) else "") }
        .toList()

    @Test
    fun detailsCommandAndANewsTapOpenTheContent() {
        ask(activity, "详情 熊猫")
        waitUntil { true }
        // The details command opens the content whose index the server gives for the keyword.
        assertEquals(listOf(CmsImageTextActivity2::class.java.name + "#9004"), started())
        ask(activity, "推荐几条新闻")
        // The news answer is the last chat message; scrolling there lets RecyclerView create its
        // holder.
        activity.scrollToBottom()
        val rv = activity.binding.rvChat.recyclerView
        waitUntil { rv.findViewHolderForAdapterPosition(activity.binding.rvChat.listData.lastIndex) != null }
        val inner = rv.findViewHolderForAdapterPosition(activity.binding.rvChat.listData.lastIndex)!!
            .itemView.findViewById<RecyclerView>(R.id.rv_recommend)
        // The inner rv_recommend list fills asynchronously after its holder exists.
        waitUntil { inner.childCount > 0 }
        // Child 1 is the second news item, which opens index 9002; the earlier start was already
        // drained at the check above.
        inner.getChildAt(1).performClick()
        assertEquals(listOf(CmsImageTextActivity2::class.java.name + "#9002"), started())
    }

    @Test
    fun searchCommandOpensTheSearchWithTheKeywordFound() {
        ask(activity, "搜索 观鸟")
        // The dialog appears before its results, so the wait is on the result list having items.
        waitUntil { (ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(com.norrenia.lscms.app.R.id.search_list)?.adapter?.itemCount ?: 0) > 0 }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("观鸟", dialog.findViewById<android.widget.EditText>(com.norrenia.lscms.app.R.id.search_keyword).text.toString())
    }

    @Test
    fun pointsCommandAsksForSignInThenOpensThePointsPageOnce() {
        ask(activity, "我的积分有多少")
        ask(activity, "签到领积分")
        waitUntil { true }
        // Signed out, the points commands end in an alert; its positive button leads to sign-in.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        // Two points commands were asked, yet only one page start is recorded.
        assertEquals(listOf(IntegralActivity::class.java.name), started())
        // signed in now: the command opens the page straight away
        ask(activity, "我的积分")
        waitUntil { true }
        // started() was drained above, so this single entry is the new start from the signed-in
        // command.
        assertEquals(listOf(IntegralActivity::class.java.name), started())
    }
}
