/*
 * Turns voice-assistant messages into app navigation. Each message's ext text is parsed into an
 * ExtModel where possible. Then answer_type picks the action: a keyword search from the raw ext, a
 * details page from the parsed jump fields, or integral earning behind a login check.
 */
package com.welmenia.media.assistant

import android.content.Context
import cn.pelnevik.assistant.SpeechEventListener
import cn.pelnevik.assistant.data.MsgData
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.core.Observable
import com.welmenia.media.assistant.model.ExtModel
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.loginSucEventBus
import com.welmenia.media.extensions.logE
import com.welmenia.media.model.UserInfo
import com.welmenia.media.provider.mall.startEarnIntegral
import com.welmenia.media.provider.news.startSearch
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.ui.popup.withLogin
import java.util.Collections
import java.util.WeakHashMap

class VoiceCommandListener : SpeechEventListener {
    private val loginSuccessEventBus: Observable<UserInfo> by loginSucEventBus()
    /**
     * Activities are held weakly, so each registers the login observer at most once and drops out
     * once garbage-collected.
     */
    private val observedActivities = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    override fun onVoiceCommandReceived(context: Context, msg: MsgData) {
        logE(msg.toString(), "AssistantManager")
        var data: ExtModel? = null

        // A parse failure is tolerated because type 1 treats ext as plain text rather than JSON.
        try {
            data = GsonBuilder()
                .serializeNulls()
                .create()
                .fromJson(
                    msg.ext,
                    ExtModel::class.java
                )
        } catch (e: JsonSyntaxException) {
            // malformed ext leaves data as null
        }

        when (msg.answer_type) {
            1 -> {
                // A null ext becomes an empty keyword.
                val key = msg.ext ?: ""
                startSearch {
                    withString("keyword", key)
                }
            }

            4 -> {
                // Types 4 and 1000 differ only in the last argument, nodeName here versus
                // jumpTitle. Every field is null when ext did not parse.
                startDetails(
                    context,
                    data?.jumpType,
                    data?.jumpContentType,
                    data?.jumpId,
                    data?.jumpUrl,
                    data?.nodeName,
                )
            }

            10 -> {
                val activity = context.getActivity()
                // Observes login success for the activity's lifetime (once per activity), so
                // earning opens once a login prompted below completes.
                if (activity != null && observedActivities.add(activity)) {
                    loginSuccessEventBus.observe(activity) {
                        startEarnIntegral()
                    }
                }
                // When no activity is found, no observer is added and only this call can start
                // earning.
                withLogin(context) {
                    startEarnIntegral()
                }
            }

            1000 -> {
                startDetails(
                    context,
                    data?.jumpType,
                    data?.jumpContentType,
                    data?.jumpId,
                    data?.jumpUrl,
                    data?.jumpTitle,
                )
            }
        }
    }
}
