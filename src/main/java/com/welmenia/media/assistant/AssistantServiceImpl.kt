/*
 * Registers AssistantManager's two operations as the AssistantService implementation, which
 * @ServiceProvider makes available through TheRouter's service injection.
 */
package com.welmenia.media.assistant

import android.content.Context
import com.welmenia.media.router.AssistantService
import com.therouter.inject.ServiceProvider

@ServiceProvider
class AssistantServiceImpl : AssistantService {
    override fun initSdk(context: Context) {
        AssistantManager.initSdk(context)
    }

    override fun openAssistantPage(context: Context) {
        AssistantManager.openAssistantPage(context)
    }
}
