/*
 * Checks the host services reached through TheRouter. The assistant service opens
 * AvatarHomeActivity, but only once the SDK's init flag is set. The FinClip service keeps its
 * running and used applet lists apart. WebJsApi answers the "share" event and fails any other.
 */
package com.welmenia.media

import android.app.Activity
import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.CoverSpeech
import com.finogeeks.lib.applet.client.FinAppClient
import com.finogeeks.lib.applet.interfaces.ICallback
import com.therouter.TheRouter
import com.welmenia.media.finclip.WebJsApi
import com.welmenia.media.router.AssistantService
import com.welmenia.media.router.FinclipService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HostServicesTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun assistantServiceOpensTheAssistantFromAnActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TheRouter.get(AssistantService::class.java)!!.openAssistantPage(activity)
        // nextStartedActivity takes the recorded intent off Robolectric's queue, so the later
        // check sees only new starts.
        assertEquals(AvatarHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // before the SDK's init the page does not open, debug or not
        val isInit = CoverSpeech::class.java.getDeclaredField("isInit").apply { isAccessible = true }
        isInit.setBoolean(null, false)
        try {
            CoverSpeech.openAssistantPage(activity)
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            // The flag is restored even if the assertion fails, so later code in the same run sees
            // the SDK as set up.
            isInit.setBoolean(null, true)
        }
    }

    @Test
    fun finclipServiceActsOnTheAppletsItStarted() {
        val finclip = TheRouter.get(FinclipService::class.java)!!
        val applets = FinAppClient.getAppletApiManager()
        assertEquals("local-app-key", finclip.getAppKey())
        // Trace: after both opens, running and used are both [a1, a2]. Closing a1 leaves running
        // [a2]. Finishing all empties running but not used. Removing a2 leaves used [a1], and
        // clearApplets empties it.
        finclip.openApp(app, "a1")
        finclip.openApp(app, "a2")
        finclip.closeApplet("a1")
        assertEquals(listOf("a2"), applets.runningApplets)
        finclip.finishAllRunningApplets()
        finclip.removeUsedApplet("a2")
        assertEquals(listOf("a1"), applets.usedApplets)
        finclip.clearApplets()
        assertEquals(emptyList<String>(), applets.usedApplets)
    }

    @Test
    fun webJsApiAnswersShareAndFailsOtherEvents() {
        val results = mutableListOf<String>()
        // Records each outcome in call order, so one list checks both calls.
        val callback = object : ICallback {
            override fun onSuccess(result: JSONObject?) { results.add("success") }
            override fun onFail() { results.add("fail") }
        }
        val api = WebJsApi(app)
        api.invoke("share", JSONObject().put("title", "标题"), callback)
        // "pay" is not answered: with a null param the callback gets onFail, not an exception.
        api.invoke("pay", null, callback)
        assertEquals(listOf("success", "fail"), results)
    }
}
