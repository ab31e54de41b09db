/*
 * Configures and launches FinClip mini-programs using a key and secret read from the app's
 * manifest meta-data. isEnable checks that both are present, and callers such as
 * FinclipServiceImpl check it before calling init or startApplet. init builds one store config
 * aimed at the fixed API server and starts the SDK asynchronously. The share bridge is registered
 * only when that initialisation succeeds. startApplet then opens an applet by id with empty start
 * parameters.
 */
package com.welmenia.media.finclip

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.finogeeks.lib.applet.client.FinAppClient
import com.finogeeks.lib.applet.client.FinAppConfig
import com.finogeeks.lib.applet.client.FinStoreConfig
import com.finogeeks.lib.applet.interfaces.FinCallback
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest
import com.welmenia.media.extensions.logE

object FinclipManager {

    private const val FINCLIP_APP_KEY = "finclip_app_key"
    private const val FINCLIP_APP_SECRET = "finclip_app_secret"
    private const val FINCLIP_API_SERVER = "https://mop.example"

    /**
     * Read from meta-data on every access rather than cached.
     */
    val finclipAppKey: String
        get() = MetaDataUtils.getMetaDataInApp(FINCLIP_APP_KEY)

    val finclipAppSecret: String
        get() = MetaDataUtils.getMetaDataInApp(FINCLIP_APP_SECRET)

    val isEnable: Boolean
        get() {
            val key = finclipAppKey
            val secret = finclipAppSecret
            // Both values must be non-empty, so a key with an empty secret gives false.
            return key.isNotEmpty() && secret.isNotEmpty()
        }

    fun init(application: Application) {
        //初始化SDK
        // 小程序进程中不再初始化
        if (FinAppClient.isFinAppProcess(application)) {
            return
        }

        val storeConfigs: MutableList<FinStoreConfig> = ArrayList()
        storeConfigs.add(
            FinStoreConfig(
                finclipAppKey,//SDK KEY
                finclipAppSecret,//SDK KEY secret
                FINCLIP_API_SERVER,//需要传 http 或者 https
                "",
                "/api/v1/mop/",
                "",
                "MD5",//签名方式
                false
            )
        )
        // Debug mode follows the app's debuggable flag.
        val finAppConfig = FinAppConfig.Builder()
            .setFinStoreConfigs(storeConfigs)
            .setDebugMode(AppUtils.isAppDebug())
            .build()
        FinAppClient.init(application, finAppConfig, object : FinCallback<Any> {

            /**
             * 表示完成初始化。
             * @param res 相关信息
             */
            override fun onSuccess(res: Any?) {
                logE("FinApp初始化成功")
                // The share API is registered only after a successful init, so applet pages cannot
                // call it if initialisation fails.
                FinAppClient.getExtensionWebApiManager().registerApi(WebJsApi(application))
            }

            /**
             * 初始化出错。
             * @param code 错误码
             * @param error 错误信息
             */
            override fun onError(code: Int, error: String) {
                // A failure is only logged and nothing retries it.
                logE("FinApp初始化失败,code:$code,error:$error")
            }

            /**
             * 回调初始化进度。
             * @param currentStep 当前完成的进度
             * @param progressInfo 进度信息描述
             */
            override fun onProgress(currentStep: Int, progressInfo: String) {
            }
        })
    }

    fun startApplet(context: Context, appId: String) {
        val req = IFinAppletRequest.fromAppId(appId)
        // Starts with an empty parameter map, so no extra data is passed to the applet.
        req.setStartParams(mapOf())
        // These callback overrides only delegate to the base class, so results and errors are not
        // handled here.
        FinAppClient.getAppletApiManager()
            .startApplet(context, req, object : FinSimpleCallback<String>() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                }

                override fun onProgress(currentStep: Int, progressInfo: String?) {
                    super.onProgress(currentStep, progressInfo)
                }
            })
    }

}
