/*
 * Robolectric tests drive the assistant chat screen as a user would. Each test installs the
 * Commands recorder as CoverSpeech's listener and opens the screen through ChatScreen.open. It
 * then types or asks, and checks the chat list as Q:/A: strings, the latest toast and the commands
 * that reached the host. Replies are awaited by pumping the main looper until
 * AvatarReplyDispatcher.replying clears, so every check follows its send. The StandIn rule's
 * server answers the screen's requests; one test stops it to reach the no-response path.
 */
package cn.pelnevik.assistant

import android.view.View
import app.avatar.chat.AvatarReplyDispatcher
import cn.pelnevik.assistant.ChatScreen.ask
import cn.pelnevik.assistant.ChatScreen.latestToast
import cn.pelnevik.assistant.ChatScreen.texts
import cn.pelnevik.assistant.ChatScreen.type
import cn.pelnevik.assistant.ChatScreen.waitUntil
import cn.pelnevik.assistant.msg.AvatarRecommendNews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandIn

@RunWith(RobolectricTestRunner::class)
class AvatarHomeActivityTest {
    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server
    private lateinit var activity: AvatarHomeActivity
    /**
     * JUnit builds a new instance for each test, so received starts empty in every test.
     */
    private val commands = ChatScreen.Commands()

    @Before
    fun openScreen() {
        // Set before the screen opens, so any command answer from the first request on goes to
        // this recorder.
        CoverSpeech.speechEventListener = commands
        activity = ChatScreen.open()
    }

    @After
    fun closeScreen() {
        activity.finish()
    }

    @Test
    fun opensWithChipsAndTheNewestHistoryAndLoadsOlderOnPullDown() {
        assertEquals(View.VISIBLE, activity.binding.dmView.visibility)
        assertTrue(activity.binding.dmView.childCount > 0)
        // 12 seeded pairs: the first page has the newest 10, oldest first, "再见" last
        assertEquals(20, texts(activity).size)
        assertEquals("Q:再见", texts(activity)[18])
        // Pulls down for the older page: the two remaining seeded pairs add 4 items, taking the
        // list from 20 to 24.
        activity.binding.rvChat.refreshLayout.autoRefresh()
        waitUntil { texts(activity).size == 24 }
        assertEquals("Q:你好", texts(activity)[0])
    }

    @Test
    fun typedQuestionShowsItsBubbleALoadingBubbleThenTheReply() {
        type(activity, "你是谁")
        // type does not wait, so the question and the loading bubble are already the last two
        // items.
        assertEquals(listOf("Q:你是谁", "A:…"), texts(activity).takeLast(2))
        waitUntil { !AvatarReplyDispatcher.replying }
        assertEquals(listOf("Q:你是谁", "A:你问的是：你是谁"), texts(activity).takeLast(2))
    }

    @Test
    fun commandsReachTheHostAndNewsShowsInTheList() {
        ask(activity, "搜索 嘉陵江")
        ask(activity, "我的积分有多少")
        waitUntil { commands.received.size == 2 }
        // ask waits for each reply, so commands arrive in asking order; type 1 carries the search
        // words in ext.
        assertEquals(1, commands.received[0].answer_type)
        assertEquals("嘉陵江", commands.received[0].ext)
        assertEquals(10, commands.received[1].answer_type)
    }

    @Test
    fun recommendedNewsShowsFiveAtATimeAndSwitchPagesItsOwnCardRoundTheEnd() {
        // Counts only items announced as inserted, and is registered before asking so all three
        // inserts are seen.
        var inserted = 0
        activity.binding.rvChat.adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        ask(activity, "有什么最新资讯")
        // own bubble, loading bubble and the card that follows the answer: each insert is announced
        assertEquals(3, inserted)
        val index = activity.binding.rvChat.listData.lastIndex
        val news = activity.binding.rvChat.listData[index] as AvatarRecommendNews
        // With 14 items and pages of 5, paging goes 0-4, then 5-9, then 10-13 plus item 0 to fill
        // the page.
        assertEquals(14, news.list.size)
        val rv = activity.binding.rvChat.recyclerView
        // RecyclerView binds only positions on screen, so the older card is scrolled back into
        // view before it is read.
        fun card(): View {
            rv.scrollToPosition(index)
            waitUntil { rv.findViewHolderForAdapterPosition(index) != null }
            return rv.findViewHolderForAdapterPosition(index)!!.itemView
        }
        fun shown(): List<String> {
            val inner = card().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recommend)
            return (0 until inner.childCount).map {
                inner.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_title).text.toString()
            }
        }
        fun switch() {
            // a click within 500 ms (of the wall clock) of the last one is dropped
            Thread.sleep(500)
            card().findViewById<View>(R.id.tv_switch).performClick()
        }
        val titles = news.list.map { it.title }
        waitUntil { shown() == titles.take(5) }
        switch()
        waitUntil { shown() == titles.subList(5, 10) }
        // a newer card with its own list: the older card's switch still pages the older list
        ask(activity, "嘉陵江新闻")
        assertTrue((activity.binding.rvChat.listData.last() as AvatarRecommendNews).list.size < 14)
        switch()
        // Only items 10-13 remain, so the page wraps and takes item 0 to make five.
        waitUntil { shown() == titles.subList(10, 14) + titles[0] }
        switch()
        // Paging goes on after the wrap, from item 1 to item 5.
        waitUntil { shown() == titles.subList(1, 6) }
    }

    @Test
    fun rejectedQuestionIsMaskedAndAFailedRequestShowsTheErrorText() {
        ask(activity, "这是违禁内容")
        // The answer is last, so the masked question is second from the end.
        assertEquals("Q:********", texts(activity).let { it[it.size - 2] })
        server.stop()
        ask(activity, "还在吗")
        // With the server stopped, the reply bubble carries the no-response string instead of an
        // answer.
        assertEquals(activity.getString(R.string.avatar_msg_no_response), texts(activity).last().removePrefix("A:"))
    }

    @Test
    fun emptyInputAndASendWhileReplyingShowTheirToasts() {
        type(activity, "")
        assertEquals("输入内容为空", latestToast())
        type(activity, "第一个问题")
        // The second question goes straight into the field while the first reply is still pending.
        activity.binding.msgEditView.findViewById<android.widget.TextView>(R.id.et_msg).text = "第二个问题"
        ChatScreen.tap(activity, activity.binding.msgEditView.findViewById<View>(R.id.iv_send))
        assertEquals(activity.getString(R.string.avatar_in_progress), latestToast())
        waitUntil { !AvatarReplyDispatcher.replying }
        // The refused question never enters the list, even after the first reply ends.
        assertTrue(texts(activity).none { it == "Q:第二个问题" })
    }
}
