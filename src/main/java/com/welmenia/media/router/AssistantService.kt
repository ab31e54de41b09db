package com.welmenia.media.router

import android.content.Context

/** The assistant component, provided through TheRouter. */
interface AssistantService {
    fun initSdk(context: Context)
    fun openAssistantPage(context: Context)
}
