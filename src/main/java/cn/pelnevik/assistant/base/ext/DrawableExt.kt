/*
 * Turns a drawable, or a drawable resource id, into a CharSequence whose placeholder text is
 * covered by a CenterAlignImageSpan and followed by spaces, so the image can sit inline in text.
 */
package cn.pelnevik.assistant.base.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat

/**
 * The span covers exactly this text, so its length sets the span's end index.
 */
private const val IMAGE_REPLACE_STRING = "image"

/**根据id获取本地的图片
 * [height] 指定高度，
 * 宽度根据 原图宽/原图高*指定高度
 * 得到
 * @return CharSequence
 */
fun Int.toCharSequence(context: Context?, height: Int? = null, spaceCount: Int = 1): CharSequence? {
    // A null context yields null instead of a string.
    return context?.let { c ->
        ContextCompat.getDrawable(c, this)
            ?.apply {
                // With a positive height, the width keeps the aspect ratio: a 40x20 drawable asked
                // for height 30 gets width 40/20*30 = 60. Otherwise the intrinsic size is used.
                if (height != null && height > 0) {
                    val w = intrinsicWidth
                    val h = intrinsicHeight
                    val realW = w / h.toFloat() * height
                    setBounds(0, 0, realW.toInt(), height)
                } else {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            }?.toCharSequence(spaceCount)
    }
}

fun Drawable.toCharSequence(spaceCount: Int = 1): CharSequence {
    // A negative spaceCount is clamped to zero, so the result always contains at least the
    // placeholder text.
    val n = Math.max(spaceCount, 0)
    val prefix = StringBuilder()
    for (i in 0 until n) {
        prefix.append(" ")
    }
    val spannableString = SpannableString(IMAGE_REPLACE_STRING + prefix)
    spannableString.setSpan(CenterAlignImageSpan(this), 0, IMAGE_REPLACE_STRING.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
