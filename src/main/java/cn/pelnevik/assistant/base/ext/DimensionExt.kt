/*
 * Converts dp and sp values to pixels with the system display metrics. Int inputs are widened to
 * Float, and the result stays a Float.
 */
package cn.pelnevik.assistant.base.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * Int型也添加一份，是因为Float型需要加F
 * 方便调用时使用，Int类型.dp2px()
 */
fun Int.dp2px() = this.toFloat().dp2px()
fun Float.dp2px() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
fun Int.sp2px() = this.toFloat().sp2px()
fun Float.sp2px() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
