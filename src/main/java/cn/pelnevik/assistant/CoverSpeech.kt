/*
 * A singleton entry point that must be initialised before its assistant page can be opened. init
 * stores the options and event listener in shared fields, sets up logging and the HTTP layer, and
 * then sets the flag that preCheck reads. HttpListener reads options each time one of its getters
 * is called, so the HTTP layer always uses the configuration from the most recent init.
 */
package cn.pelnevik.assistant

import android.content.Context
import android.content.Intent
import android.util.Log
import app.ui.SwitchLogAdapter
import app.ui.LogUtil
import cn.pelnevik.assistant.http.HttpResultEntity
import cn.pelnevik.assistant.http.HttpUtil
import cn.pelnevik.assistant.http.IHttpInfoListener
import cn.pelnevik.assistant.util.Md5Util
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * Cover语音交互SDK 使用入口
 */
object CoverSpeech {
    private const val TAG = "CoverSpeech"
    /**
     * Only init sets this, and nothing in this object clears it, so preCheck keeps returning true
     * after the first init.
     */
    private var isInit: Boolean = false//SDK是否已经init
    internal var speechEventListener: SpeechEventListener? = null//SDK交互的回调监听
    internal var options: SpeechOptions = SpeechOptions()//SDK init的配置参数

    /**
     * 初始化http
     */
    private fun initHttp(context: Context) {
        HttpUtil.init(context, HttpListener())
    }

    /**
     * 初始化日志
     */
    private fun initLog(context: Context) {
        LogUtil.appContext = context
        LogUtil.enabled = false
        LogUtil.logFileName = "cover.txt"
        Md5Util.init(context, LogSignProvider())
        PrettyFormatStrategy.newBuilder().showThreadInfo(false).tag(TAG).build().apply {
            Logger.addLogAdapter(SwitchLogAdapter(this, false))
        }
    }

    /**
     * init
     *
     * @param context
     * @param options 配置参数
     */
    @JvmOverloads
    fun init(context: Context, options: SpeechOptions = SpeechOptions(), speechEventListener: SpeechEventListener? = null) {
        // The options are stored before initHttp, which hands over an HttpListener whose getters
        // read these options.
        CoverSpeech.options = options
        initLog(context)
        initHttp(context)
        isInit = true
        CoverSpeech.speechEventListener = speechEventListener
        if (options.isDebug)
            Log.d(TAG, "封面智能助手SDK初始化完成")
    }

    /**
     * 启动助手页面
     * @param context
     */
    fun openAssistantPage(context: Context) {
        // Without a prior init the page is not started, and the reason is logged only when debug
        // is on.
        if (preCheck().not()) {
            if (options.isDebug) Log.d(TAG, "封面智能助手页面跳转失败，请检查SDK的集成配置是否设置正确。")
            return
        }
        context.startActivity(Intent(context, AvatarHomeActivity::class.java))
    }

    /**
     * sdk配置的前置检查。
     * true：表示sdk已经经过配置，且可用
     * false：表示sdk未经过配置，不可用
     */
    internal fun preCheck(): Boolean {
        return isInit
    }

    class LogSignProvider : Md5Util.AppSignProvider {
        override fun getSign() = ""
    }

    class HttpListener : IHttpInfoListener {
        override fun getSVN() = CoverConstant.VERSION_NAME

        override fun isDebug() = false

        override fun getChannel() = options.channel

        override fun getVN() = CoverConstant.VERSION_NAME

        override fun getVC() = CoverConstant.VERSION_CODE

        override fun getTrackAppId(): String? = null

        override fun getTrackToken(): String? = null

        override fun getDeviceId(): String? = null

        override fun getTenementId() = options.tenantId

        override fun getTimeOutLength() = 0L

        override fun getBaseUrl() = options.baseUrl

        override fun getToken() = options.getToken()

        /**
         * A null result gives false. Otherwise only status 403 gives true, e.g. status 200 gives
         * false.
         */
        override fun dealStatus(resultEntity: HttpResultEntity<*>?): Boolean {
            resultEntity ?: return false
            return resultEntity.status == 403
        }
    }

}
