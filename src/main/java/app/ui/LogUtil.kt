package app.ui

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The SDK's log switch: when [enabled], messages go to logcat and, with an [appContext] and a
 * [logFileName], are appended to that file in the app's files directory.
 */
object LogUtil {
    var appContext: Context? = null
    var enabled: Boolean = false
    var logFileName: String = ""

    @JvmStatic
    fun logError(tag: String, msg: String) = log(Log.ERROR, tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = log(Log.INFO, tag, msg)

    @JvmStatic
    fun logDebug(tag: String, msg: String) = log(Log.DEBUG, tag, msg)

    private fun log(priority: Int, tag: String, msg: String) {
        if (!enabled) return
        Log.println(priority, tag, msg)
        val dir = appContext?.filesDir ?: return
        if (logFileName.isEmpty()) return
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        try {
            File(dir, logFileName).appendText("$time $tag: $msg\n")
        } catch (e: Exception) {
            Log.w("LogUtil", "log file not written: $e")
        }
    }
}
