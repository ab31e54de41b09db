/*
 * Exposes FinClip operations as a router service, registered through @ServiceProvider so other
 * modules reach it via the FinclipService interface. Every action first checks isEnable, so when
 * the key or secret meta-data is missing, all of these calls silently do nothing.
 */
package com.welmenia.media.finclip

import android.app.Application
import android.content.Context
import com.finogeeks.lib.applet.client.FinAppClient
import com.welmenia.media.router.FinclipService
import com.therouter.inject.ServiceProvider

@ServiceProvider
class FinclipServiceImpl : FinclipService {

    override fun getAppKey(): String = FinclipManager.finclipAppKey

    override fun getAppSecret(): String = FinclipManager.finclipAppSecret

    override fun isEnable(): Boolean = FinclipManager.isEnable

    /**
     * Not gated by isEnable; reads the SDK's own init result, so it can be false while init is
     * still running.
     */
    override fun isInitialize(): Boolean = FinAppClient.isInitSuccess()

    override fun initSdk(application: Application) {
        if (isEnable()) {
            FinclipManager.init(application)
        }
    }

    /**
     * Opens the applet only when credentials exist; it does not check that initSdk succeeded
     * first.
     */
    override fun openApp(context: Context, appId: String) {
        if (isEnable()) {
            FinclipManager.startApplet(context, appId)
        }
    }

    override fun closeApplet(appId: String) {
        if (isEnable()) {
            FinAppClient.getAppletApiManager().closeApplet(appId)
        }
    }

    override fun closeApplets() {
        if (isEnable()) {
            FinAppClient.getAppletApiManager().closeApplets()
        }
    }

    override fun finishRunningApplet(appId: String) {
        if (isEnable()) {
            FinAppClient.getAppletApiManager().finishRunningApplet(appId)
        }
    }

    override fun finishAllRunningApplets() {
        if (isEnable()) {
            FinAppClient.getAppletApiManager().finishAllRunningApplets()
        }
    }

    override fun removeUsedApplet(appId: String) {
        if (isEnable()) {
            FinAppClient.getAppletApiManager().removeUsedApplet(appId)
        }
    }

    override fun clearApplets() {
        if (isEnable()) {
            FinAppClient.getAppletApiManager().clearApplets()
        }
    }
}
