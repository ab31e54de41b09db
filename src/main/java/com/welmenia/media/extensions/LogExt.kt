/*
 * Logs msg at error level under tag, which has a default.
 */
package com.welmenia.media.extensions

import android.util.Log

fun logE(msg: String, tag: String = "Nanchong") {
    Log.e(tag, msg)
}
