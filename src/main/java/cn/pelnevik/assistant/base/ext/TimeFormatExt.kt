/*
 * Formats a millisecond duration as mm:ss, or as h:mm:ss once it reaches an hour. Negative input
 * gives 00:00.
 */
package cn.pelnevik.assistant.base.ext

import java.util.Formatter
import java.util.Locale

fun Long.formatTime(): String {
    var result = "00:00"
    if (this < 0) {
        return result
    }
    val seconds = this / 1000 % 60
    val minutes = this / 1000 / 60 % 60
    // Hours are never wrapped: 3,723,000 ms gives 1:02:03.
    var hours = this / 1000 / 3600L
    val formatter = Formatter(StringBuilder(), Locale.getDefault())
    if (hours > 0) {
        result = formatter.format(
            "%d:%02d:%02d", hours,
            minutes, seconds
        ).toString()
    } else {
        result = formatter.format("%02d:%02d", minutes, seconds).toString()
    }
    return result
}
