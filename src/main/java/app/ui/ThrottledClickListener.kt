/*
 * Forwards a click only when 500 ms have passed since the last forwarded click; the first click
 * always passes, and abs also blocks clicks after the clock is set backward.
 */
package app.ui

import android.view.View
import kotlin.math.abs

class ThrottledClickListener(
    listener: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L
    private val minIntervalMs: Double = 500.0
    private var listener: ((View) -> Unit)? = listener

    override fun onClick(v: View) {
        if (lastClickTime > 0 && abs(System.currentTimeMillis() - lastClickTime) < minIntervalMs) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        listener?.invoke(v)
    }
}
