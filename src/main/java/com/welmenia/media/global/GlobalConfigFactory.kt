package com.welmenia.media.global

/** Implemented by the Application: the build's fixed settings. */
interface GlobalConfigFactory {
    fun newGlobalConfig(): GlobalConfigParams
}
