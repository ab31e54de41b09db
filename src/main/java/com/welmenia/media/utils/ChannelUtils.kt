package com.welmenia.media.utils

import com.blankj.utilcode.util.MetaDataUtils

object ChannelUtils {
    /** The distribution channel, from the manifest meta-data "channel". */
    fun getChannelName(): String = MetaDataUtils.getMetaDataInApp("channel")
}
