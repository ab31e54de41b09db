package app.ui

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy

/**
 * An [AndroidLogAdapter] whose check always returns the boolean given at construction.
 */
class SwitchLogAdapter(formatStrategy: FormatStrategy, private val enabled: Boolean) :
    AndroidLogAdapter(formatStrategy) {
    /**
     * priority and tag are ignored; only enabled decides the result.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return enabled
    }
}
