package com.welmenia.media.style.common

import android.app.Application
import com.therouter.TheRouter
import com.welmenia.media.router.AssistantService
import com.welmenia.media.router.FinclipService

/** Starts the app's components, which are registered with TheRouter as service providers. */
object LazyInitializer {
    fun initComponent(app: Application) {
        TheRouter.get(AssistantService::class.java)?.initSdk(app)
        TheRouter.get(FinclipService::class.java)?.initSdk(app)
    }
}
