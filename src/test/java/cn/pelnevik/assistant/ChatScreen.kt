package cn.pelnevik.assistant

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.msg.AvatarMsg
import cn.pelnevik.assistant.msg.MineMsg
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Test helpers: drive the chat screen as a user does and read what it shows. */
object ChatScreen {
    /** Opens the assistant screen as the host does (CoverSpeech.openAssistantPage) and waits for its first page. */
    fun open(): AvatarHomeActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CoverSpeech.openAssistantPage(host)
        val activity = Robolectric.buildActivity(AvatarHomeActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        waitUntil { activity.binding.rvChat.listData.isNotEmpty() && activity.binding.dmView.adapter != null }
        return activity
    }

    /** Runs the main looper (and its clock) at least 100 ms and until [condition] holds, on the real clock for at most 15 s. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The chat list: "Q:" for the user's bubbles, "A:" for the assistant's ("A:…" while loading). */
    fun texts(activity: AvatarHomeActivity, items: List<Any> = activity.binding.rvChat.listData): List<String> = items.mapNotNull {
        when (it) {
            is MineMsg -> "Q:${it.content}"
            is AvatarMsg -> if (it.showLoading) "A:…" else "A:${it.content}"
            else -> null
        }
    }

    /** Types [text] in keyboard mode and taps send. */
    fun type(activity: AvatarHomeActivity, text: String) {
        val bar = activity.binding.msgEditView
        val option = bar.findViewById<View>(R.id.iv_option)
        if (bar.findViewById<View>(R.id.et_msg).visibility != View.VISIBLE) option.performClick()
        bar.findViewById<TextView>(R.id.et_msg).text = text
        // the send button takes one tap in 500 ms (ThrottledClickListener)
        Thread.sleep(550)
        bar.findViewById<View>(R.id.iv_send).performClick()
    }

    /** A finger tap at the middle of [view], through the window as a user's tap goes. */
    fun tap(activity: AvatarHomeActivity, view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sends [question] and waits until the reply has taken the loading bubble's place. */
    fun ask(activity: AvatarHomeActivity, question: String) {
        type(activity, question)
        waitUntil { !app.avatar.chat.AvatarReplyDispatcher.replying && "A:…" !in texts(activity) }
    }

    fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textView_description)?.text?.toString()

    /** Records the commands that reach the host. */
    class Commands : SpeechEventListener {
        val received = mutableListOf<MsgData>()
        override fun onVoiceCommandReceived(context: android.content.Context, msg: MsgData) {
            received.add(msg)
        }
    }
}
