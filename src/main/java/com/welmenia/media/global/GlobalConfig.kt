package com.welmenia.media.global

/** The settings in force, given by the Application at start (BaseApplication). */
object GlobalConfig {
    var params: GlobalConfigParams = GlobalConfigParams.Builder().build()
        private set

    val curTenant: String get() = params.tenant

    fun init(params: GlobalConfigParams) {
        this.params = params
    }
}
