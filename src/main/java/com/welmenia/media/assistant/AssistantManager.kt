/*
 * Sets up the CoverSpeech voice assistant and opens its page. initSdk chooses build type 2 for
 * release and 1 otherwise. It also passes the debug flag, tenant, channel and a token supplier,
 * and registers a VoiceCommandListener that handles incoming commands.
 */
package com.welmenia.media.assistant

import android.content.Context
import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.SpeechOptions
import com.blankj.utilcode.util.AppUtils
import com.welmenia.media.extensions.logE
import com.welmenia.media.global.EnvironmentUtils
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.utils.ChannelUtils
import com.welmenia.media.utils.UserSaved

object AssistantManager {
    fun initSdk(context: Context) {
        val isRelease = EnvironmentUtils.isRelease()
        logE("语音助手初始化: ${if (isRelease) "正式环境" else "测试环境"}", "Assistant")
        CoverSpeech.init(
            context, SpeechOptions()
                .setBuildType(if (isRelease) 2 else 1)
                .isDebug(AppUtils.isAppDebug())
                .setTenantId(GlobalConfig.curTenant)
                .setToken {
                    // The token is read when the SDK calls this lambda, not captured at init, so a
                    // token saved after login is seen.
                    UserSaved.getBaseToken()
                }
                .setChannel(ChannelUtils.getChannelName()),
            VoiceCommandListener()
        )
    }

    fun openAssistantPage(context: Context) {
        CoverSpeech.openAssistantPage(context)
    }
}
