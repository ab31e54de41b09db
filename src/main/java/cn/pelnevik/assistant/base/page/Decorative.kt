/*
 * Defaults: no separate content view, and decoration enabled.
 */
package cn.pelnevik.assistant.base.page

import android.view.View

interface Decorative {
    fun getContentView(): View? {
        return null
    }

    fun isDecorated(): Boolean {
        return true
    }
}
