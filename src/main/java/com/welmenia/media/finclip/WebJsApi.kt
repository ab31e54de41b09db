/*
 * Bridges a single custom share call from applet pages to native code: share requests succeed with
 * a null result, and any other event is failed.
 */
package com.welmenia.media.finclip

import android.content.Context
import com.finogeeks.lib.applet.api.AbsApi
import com.finogeeks.lib.applet.interfaces.ICallback
import org.json.JSONObject

class WebJsApi(private val context: Context) : AbsApi() {
    /**
     * The event names listed here are the ones the SDK routes to invoke.
     */
    override fun apis(): Array<String> {
        return arrayOf("share")
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback?) {
        if (event == "share") {
            val title = param?.optString("title")
            val description = param?.optString("description")
            val imageUrl = param?.optString("imageUrl")
            val url = param?.optString("url")
            callback?.onSuccess(null)
        } else {
            callback?.onFail()
        }
    }
}
