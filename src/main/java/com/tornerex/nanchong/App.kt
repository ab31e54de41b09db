/*
 * Sets up the application: after base start-up it initialises components, and as a
 * GlobalConfigFactory it supplies the release-environment global settings, with news listening and
 * one-key login turned off.
 */
package com.tornerex.nanchong

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.global.GlobalConfigFactory
import com.welmenia.media.global.GlobalConfigParams
import com.welmenia.media.style.common.LazyInitializer

class App : BaseApplication(), GlobalConfigFactory {
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate() so the base application setup has finished before components
        // start.
        LazyInitializer.initComponent(this)
    }

    override fun newGlobalConfig(): GlobalConfigParams {
        return GlobalConfigParams.Builder()
            .environmentType("release")
            .tenant("TjEzMDA=")
            .isListenNewsEnable(false)//是否开启听新闻
            .useOneKeyLogin(false)//是否使用一键登录
            .setLicenseNumber("51120240002")//许可证编号
            .setICPNumber("蜀ICP备07006854号-4A")//ICP备案编号
            .setCopyright("示例机构")//版权
            .build()
    }
}
