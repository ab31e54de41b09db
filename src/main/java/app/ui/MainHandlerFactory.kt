/*
 * Function object that builds a new main-looper Handler on each invoke.
 */
package app.ui

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
