package com.welmenia.media.style.common

import android.app.Application
import com.norrenia.lscms.app.business.ColumnHelperManager
import com.therouter.TheRouter
import com.welmenia.media.router.AssistantService
import com.welmenia.media.router.FinclipService

/**
 * Starts the app's components, which are registered with TheRouter as service providers, and
 * loads the older version's column tree (its channel pages look their columns up in it).
 */
object LazyInitializer {
    fun initComponent(app: Application) {
        TheRouter.get(AssistantService::class.java)?.initSdk(app)
        TheRouter.get(FinclipService::class.java)?.initSdk(app)
        ColumnHelperManager(app).getAllColumns(true)
    }
}
