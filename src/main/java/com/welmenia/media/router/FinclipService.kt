/*
 * Declares what a mini-program provider must supply: credentials, state checks, SDK setup, opening
 * an applet, and closing, finishing or removing one applet or all of them.
 */
package com.welmenia.media.router

import android.app.Application
import android.content.Context

/** The mini-program component, provided through TheRouter. */
interface FinclipService {
    fun getAppKey(): String
    fun getAppSecret(): String
    fun isEnable(): Boolean
    fun isInitialize(): Boolean
    fun initSdk(application: Application)
    fun openApp(context: Context, appId: String)
    fun closeApplet(appId: String)
    fun closeApplets()
    fun finishRunningApplet(appId: String)
    fun finishAllRunningApplets()
    fun removeUsedApplet(appId: String)
    fun clearApplets()
}
