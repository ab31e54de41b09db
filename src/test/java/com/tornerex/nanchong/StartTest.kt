/*
 * Checks what App's start-up leaves behind when Robolectric creates the application. The assistant
 * service is routed through TheRouter, the assistant SDK passes its pre-check, and HttpUtil holds
 * the base URL and tenant. The FinClip service is enabled and initialised, with a "share" web API
 * registered. A second test covers the token, read from the signed-in user, and the base URL
 * chosen by build type.
 */
package com.tornerex.nanchong

import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.SpeechOptions
import cn.pelnevik.assistant.http.HttpUtil
import com.finogeeks.lib.applet.client.FinAppClient
import com.therouter.TheRouter
import com.welmenia.media.assistant.AssistantServiceImpl
import com.welmenia.media.router.AssistantService
import com.welmenia.media.router.FinclipService
import com.welmenia.media.style.ui.popup.SignInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appStartsTheAssistantSdkAndFinClipThroughTheRouter() {
        // Robolectric built App, so its start-up code has already run when the test body starts.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(TheRouter.get(AssistantService::class.java) is AssistantServiceImpl)
        assertTrue(CoverSpeech.preCheck())
        val http = HttpUtil.getInstance()
        // App's release environment picks the release base URL setting, with App's tenant
        assertEquals("http://127.0.0.1:18080/assistant/", http.retrofit.baseUrl().toString())
        assertEquals("TjEzMDA=", http.tenantId)
        val finclip = TheRouter.get(FinclipService::class.java)!!
        assertTrue(finclip.isEnable())
        assertTrue(finclip.isInitialize())
        // The extension manager files each registered API under every event name its apis()
        // returns, so some registered API names "share".
        assertTrue(FinAppClient.getExtensionWebApiManager().registeredApis.containsKey("share"))
    }

    @Test
    fun tokenIsReadWhenAskedAndBuildTypeChoosesTheBaseUrl() {
        // Signed out the token is empty; after signIn the same instance returns the new user's
        // token, so it is read on access, not kept from start-up.
        assertEquals("", HttpUtil.getInstance().token)
        val user = SignInDialog.signIn("张三")
        assertEquals(user.token, HttpUtil.getInstance().token)
        // Build type 1 gives the test path, where App's setting gave the other path.
        assertEquals("http://127.0.0.1:18080/assistant-test/", SpeechOptions().setBuildType(1).baseUrl)
    }
}
