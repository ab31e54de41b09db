/*
 * Reports release only when the configured environment type equals "release" exactly.
 */
package com.welmenia.media.global

object EnvironmentUtils {
    fun isRelease(): Boolean = GlobalConfig.params.environmentType == "release"
}
