/*
 * Glide target that shows decoded drawables in the ImageView, sets GIF drawables to their
 * intrinsic loop count, and returns early on null so the view keeps its current image.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget

class GifAwareImageTarget(view: ImageView) : DrawableImageViewTarget(view) {
    override fun setResource(resource: Drawable?) { // 防御性为空检查
        if (resource == null) return
        if (resource is GifDrawable) { // Kotlin 的智能类型转换
            val gifDrawable: GifDrawable = resource
            gifDrawable.setLoopCount(GifDrawable.LOOP_INTRINSIC)
            view.setImageDrawable(gifDrawable)
        } else {
            view.setImageDrawable(resource)
        }
    }
}
