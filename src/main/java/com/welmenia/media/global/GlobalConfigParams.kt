/*
 * Collects the app's fixed settings through a chained builder and freezes them in an object with
 * read-only properties. Each builder method sets one field and returns the builder, so calls
 * chain, e.g. Builder().tenant(t).build(). Unset strings stay empty and unset flags stay false,
 * which is what GlobalConfig holds before init.
 */
package com.welmenia.media.global

/** The app's fixed settings, made by [Builder]. */
class GlobalConfigParams private constructor(
    val environmentType: String,
    val tenant: String,
    val isListenNewsEnable: Boolean,
    val useOneKeyLogin: Boolean,
    val licenseNumber: String,
    val icpNumber: String,
    val copyright: String,
) {
    class Builder {
        private var environmentType = ""
        private var tenant = ""
        private var listenNewsEnable = false
        private var oneKeyLogin = false
        private var licenseNumber = ""
        private var icpNumber = ""
        private var copyright = ""

        fun environmentType(type: String) = apply { environmentType = type }
        fun tenant(tenant: String) = apply { this.tenant = tenant }
        fun isListenNewsEnable(enable: Boolean) = apply { listenNewsEnable = enable }
        fun useOneKeyLogin(use: Boolean) = apply { oneKeyLogin = use }
        fun setLicenseNumber(number: String) = apply { licenseNumber = number }
        fun setICPNumber(number: String) = apply { icpNumber = number }
        fun setCopyright(copyright: String) = apply { this.copyright = copyright }

        /**
         * Each call makes a new object from the current fields, so the builder can be reused.
         */
        fun build() = GlobalConfigParams(
            environmentType, tenant, listenNewsEnable, oneKeyLogin, licenseNumber, icpNumber, copyright
        )
    }
}
