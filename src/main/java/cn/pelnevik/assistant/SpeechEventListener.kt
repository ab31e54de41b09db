package cn.pelnevik.assistant

import android.content.Context
import cn.pelnevik.assistant.data.MsgData

/**
 * Cover语音交互SDK的回调
 */
interface SpeechEventListener {

    /**
     * 接收语音控制指令
     */
    fun onVoiceCommandReceived(context: Context,msg: MsgData)
}
