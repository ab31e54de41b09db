package cn.pelnevik.assistant

import java.util.Properties

/**
 * The SDK's options, set fluently by the host before CoverSpeech.init. The service addresses and
 * the Huawei speech-recognition credentials are settings (speech.properties beside this class):
 * the base URL is chosen by the build type (2 release, 1 test).
 */
class SpeechOptions {
    private var buildType = BUILD_TYPE_RELEASE
    private var debug = false
    private var channelName = ""
    private var tenant = ""
    private var token: () -> String = { "" }

    val isDebug: Boolean get() = debug
    val channel: String get() = channelName
    val tenantId: String get() = tenant
    val baseUrl: String
        get() = setting(if (buildType == BUILD_TYPE_RELEASE) "base_url.release" else "base_url.test")
    val hwASRAk: String get() = setting("hw_asr.ak")
    val hwASRSk: String get() = setting("hw_asr.sk")
    val hwASRProjectId: String get() = setting("hw_asr.project_id")

    fun setBuildType(type: Int) = apply { buildType = type }
    fun isDebug(debug: Boolean) = apply { this.debug = debug }
    fun setTenantId(tenantId: String) = apply { tenant = tenantId }
    fun setChannel(channel: String) = apply { channelName = channel }

    /** [token] is called each time the SDK needs the user's token. */
    fun setToken(token: () -> String) = apply { this.token = token }
    fun getToken(): String = token()

    companion object {
        const val BUILD_TYPE_TEST = 1
        const val BUILD_TYPE_RELEASE = 2

        private val settings: Properties by lazy {
            Properties().apply {
                SpeechOptions::class.java.getResourceAsStream("speech.properties")?.use { load(it) }
            }
        }

        private fun setting(name: String): String = settings.getProperty(name, "")
    }
}
