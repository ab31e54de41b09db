package com.welmenia.media.base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.therouter.TheRouter
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.GlobalConfigFactory

/**
 * The host's base setup: the app's global settings, the utilities and both routers. (On a device
 * utilcode and TheRouter start themselves through ContentProviders; the base starts them here.)
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        if (this is GlobalConfigFactory) GlobalConfig.init(newGlobalConfig())
        Utils.init(this)
        ARouter.init(this)
        TheRouter.init(this, false)
    }
}
