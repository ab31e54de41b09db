package cn.pelnevik.assistant

object CoverConstant {
    /** The SDK's version, reported by HttpListener in CoverSpeech. */
    const val VERSION_CODE = 1
    const val VERSION_NAME = "1.0.0"

    /** 频道类型:新闻 **/
    const val TYPE_NEWS: String = "1"

    /** 频道类型:视频 **/
    const val TYPE_VIDEO: String = "2"

    /** 频道类型:音频 **/
    const val TYPE_MUSIC: String = "32"

    const val ERROR_CODE_SDK_CLOSED = 600

    const val REGION:String = "cn-north-4"
}
