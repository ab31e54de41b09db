/*
 * Shows a custom-layout toast near the bottom of the screen and keeps the last shown Toast in a
 * shared field, so the next call can cancel it first. A null context, or null or empty text, shows
 * nothing.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import cn.pelnevik.assistant.R

object Toaster {
    private var toast: Toast? = null
    /**
     * Computed once from system density. Example: at density 3.0, 3.0 * 100 + 0.5 = 300.5,
     * truncated to 300 px, which is 100 dp.
     */
    private val toastYOffset: Int = (Resources.getSystem().displayMetrics.density * 100 + 0.5f).toInt()

    /**
     * 自定义toast
     */
    fun show(
        context: Context?,
        text: CharSequence?,
        duration: Int = Toast.LENGTH_SHORT,
        init: Function3<*, *, *, *>? = null,
        cancelCurrent: Boolean = true
    ) {
        if (context == null || text == null || text.isEmpty()) {
            return
        }

        // When cancelCurrent is false the old toast stays visible, but the field moves on to the
        // new toast.
        if (cancelCurrent) {
            toast?.cancel()
        }

        val view: View = LayoutInflater.from(context.applicationContext).inflate(R.layout.lib_toast_generic_layout, null)
        val textView = view.findViewById<TextView>(R.id.textView_description)
        textView.setText(text)
        // The view and the Toast both hold the application context, so the kept toast keeps no
        // activity.
        val customToast = Toast(context.applicationContext)
        customToast.setDuration(duration)
        customToast.setGravity(Gravity.BOTTOM, 0, toastYOffset)
        customToast.setView(view)

        customToast.show()
        toast = customToast
    }
}
