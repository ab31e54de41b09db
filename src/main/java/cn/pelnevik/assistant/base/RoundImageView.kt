package cn.pelnevik.assistant.base

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import cn.pelnevik.assistant.base.ext.dp

/**
 * An ImageView clipped to a rounded rectangle (avatars and news pictures).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 6.dp.toFloat())
            }
        }
        clipToOutline = true
    }
}
