package com.welmenia.media.provider.mall

import com.welmenia.media.extensions.logE

/** Opens the page where the user earns points. */
fun startEarnIntegral() {
    // The points page comes with the older version's classes (README: not yet in the build).
    logE("earn integral", "MallProvider")
}
