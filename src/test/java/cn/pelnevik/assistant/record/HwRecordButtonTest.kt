/*
 * Drives HwRecordButton on AvatarHomeActivity's message bar with MotionEvents while Robolectric's
 * ShadowAudioRecord reads from a microphone source that returns a sine tone or nothing. Each test
 * opens the chat screen, grants RECORD_AUDIO or leaves it denied, and installs the source. It then
 * presses, holds and releases through touch, and reads the outcome from the dialog, toasts, the
 * permission tips fragment and the chat texts. The source is cleared after each test, so the next
 * one starts without it.
 */
package cn.pelnevik.assistant.record

import android.Manifest
import android.content.pm.PackageManager
import android.view.MotionEvent
import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.ChatScreen
import cn.pelnevik.assistant.ChatScreen.latestToast
import cn.pelnevik.assistant.ChatScreen.texts
import cn.pelnevik.assistant.ChatScreen.waitUntil
import cn.pelnevik.assistant.R
import app.avatar.chat.AvatarReplyDispatcher
import app.permission.PermissionTipsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandIn
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class HwRecordButtonTest {
    @get:Rule
    val standIn = StandIn()
    private lateinit var activity: AvatarHomeActivity
    /**
     * Looked up on every access, so it always reads from the activity that the latest openScreen
     * set.
     */
    private val button get() = activity.binding.msgEditView.findViewById<HwRecordButton>(R.id.tv_msg)

    /** A microphone that gives a tone ([amplitude] 0 gives no sound at all), in real time. */
    private fun microphone(amplitude: Int) = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Counts samples across reads, so the sine continues from one buffer into the next instead
        // of restarting at zero.
        var sample = 0L
        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
            // Paces reads in real time: a 3200-byte read sleeps 3200 * 1000 / 32000 = 100 ms, so a
            // 1300 ms hold delivers roughly 41600 bytes.
            Thread.sleep(size * 1000L / 32000)
            if (amplitude == 0) return 0
            for (i in 0 until size / 2) {
                // Each value is written as two bytes, low byte first. At amplitude 8000, sample 16
                // gives 8000 * sin(1.6), which is about 7996.
                val v = (amplitude * sin(sample++ * 0.1)).toInt()
                data[offset + 2 * i] = v.toByte()
                data[offset + 2 * i + 1] = (v shr 8).toByte()
            }
            // Reports whole two-byte samples only: a read of 7 bytes returns 6.
            return size / 2 * 2
        }
    })

    private fun touch(action: Int, y: Float = 10f) {
        val event = MotionEvent.obtain(0, 0, action, 10f, y, 0)
        button.onTouchEvent(event)
        event.recycle()
    }

    @Before
    fun openScreen() {
        activity = ChatScreen.open()
    }

    @After
    fun stop() {
        ShadowAudioRecord.clearSource()
    }

    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)

    @Test
    fun heldPressIsRecognisedAndAnsweredAsAQuestion() {
        grant()
        microphone(8000)
        touch(MotionEvent.ACTION_DOWN)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Held long enough to be recognised; an immediate release gives the no-voice toast
        // instead, as the next test shows.
        Thread.sleep(1300)
        touch(MotionEvent.ACTION_UP)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Waits for a voice question and for the dispatcher to finish replying, so the last text
        // is the finished answer.
        waitUntil { texts(activity).any { it.startsWith("Q:语音") } && !AvatarReplyDispatcher.replying }
        val question = texts(activity).last { it.startsWith("Q:") }.removePrefix("Q:")
        // The answer echoes the question: a question text Q yields "A:你问的是：Q".
        assertEquals("A:你问的是：$question", texts(activity).last())
    }

    @Test
    fun shortPressAndSwipeUpSendNothing() {
        grant()
        microphone(8000)
        val before = texts(activity)
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        assertEquals(activity.getString(R.string.error_no_voice), latestToast())
        // The second press starts low (y = 2000), holds, then moves and releases at y = 0, and is
        // expected to send nothing.
        touch(MotionEvent.ACTION_DOWN, y = 2000f)
        Thread.sleep(1300)
        touch(MotionEvent.ACTION_MOVE, y = 0f)
        touch(MotionEvent.ACTION_UP, y = 0f)
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(before, texts(activity))
    }

    @Test
    fun withoutPermissionTheTipsAskAndAGrantPreparesTheRecorder() {
        // RECORD_AUDIO is not granted here, so the press brings up the tips fragment and a
        // permission request.
        touch(MotionEvent.ACTION_DOWN)
        waitUntil { true }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(PermissionTipsFragment::class.java.simpleName))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        grant()
        // Hands the grant to the activity with the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { true }
        assertEquals("已获取到权限，长按开始语音识别", latestToast())
        assertTrue(activity.supportFragmentManager.findFragmentByTag(PermissionTipsFragment::class.java.simpleName) == null)
    }

    @Test
    fun silenceGivesTheServerErrorText() {
        grant()
        microphone(0)
        touch(MotionEvent.ACTION_DOWN)
        Thread.sleep(1300)
        touch(MotionEvent.ACTION_UP)
        // Silence ends in the server error toast rather than the no-voice one.
        waitUntil { latestToast() == activity.getString(R.string.error_server) }
    }
}
