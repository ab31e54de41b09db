/*
 * View helpers cover visibility toggles, click and long-click binding, Glide image loading, smooth
 * scrolling a RecyclerView to a position, dp and sp properties, and ViewModel lookup for
 * activities and fragments. Each function acts at once on its receiver or its vararg views and
 * keeps no state between calls, so they can be called in any order.
 */
package cn.pelnevik.assistant.base.ext

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import app.ui.BlurTransform
import app.ui.ThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Visibility is written only when it differs from the current value. gone and inVisible follow the
 * same pattern.
 */
fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.inVisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun TextView.addShadow(radius: Float = 15f, dx: Float = 0f, dy: Float = 0f, color: Int = Color.WHITE) {
    this.setShadowLayer(radius, dx, dy, color)
}

/**
 * Every view passed gets both clickable and enabled set to the same flag.
 */
fun isClickable(isClickable: Boolean, vararg views: View) {
    views.forEach {
        it.isClickable = isClickable
        it.isEnabled = isClickable
    }
}

/**
 * requestOptions defaults to one built from error, placeHolder and roundCorner. If a custom one is
 * passed, those three only affect the resources this function sets directly.
 */
fun ImageView.loadImage(
    url: Any?,
    placeHolder: Int = 0,
    error: Int = 0,
    roundCorner: Int = 0,
    blurRadius: Int = 0,
    circle: Boolean = false,
    requestOptions: RequestOptions = AppUtils.buildRequestOptions(
        error,
        placeHolder,
        roundCorner
    ),
) {
    var target: ViewTarget<ImageView, Drawable>? = null
    // An empty string skips Glide and shows the error resource when one is given; 0 means none.
    if (url is String && url.isEmpty()) {
        if (error > 0) {
            setImageResource(error)
        }
        return
    }
    if (url != null) {
        var builder = Glide.with(context)
            .load(url)
            .apply(requestOptions)
        if (blurRadius > 0) {
            builder = builder.transform(BlurTransform(blurRadius, 4))
        }
        if (circle) {
            builder = builder.circleCrop()
        }
        target = builder.into(this)
    }
    // Only a null url leaves target null, so in that case the placeholder resource is set
    // directly.
    if (target == null && placeHolder > 0) {
        setImageResource(placeHolder)
    }
}


/**
 * With unthrottled true, every click reaches function. Otherwise clicks go through
 * ThrottledClickListener.
 */
fun View.onClick(unthrottled: Boolean = false, function: () -> Unit) {
    if (unthrottled) {
        setOnClickListener {
            function.invoke()
        }
        return
    }
    ThrottledClickListener {
        function.invoke()
    }.apply {
        setOnClickListener(this)
    }
}

/**
 * The Boolean that function returns is passed back as whether the long click was consumed.
 */
fun View.onLongClick(function: () -> Boolean) {
    setOnLongClickListener {
        return@setOnLongClickListener function.invoke()
    }
}

/**
 * visible is a View visibility constant, applied as it is to every view. showViews does the same.
 */
fun setViewsVisibility(visible: Int = View.VISIBLE, vararg views: View) {
    views.forEach {
        it.visibility = visible
    }
}

val Float.dp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this,Resources.getSystem().displayMetrics)

val Float.sp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,this,Resources.getSystem().displayMetrics)

/**
 * The Int versions truncate toward zero: at density 1.5, 3 dp is 4.5 px and is returned as 4.
 */
val Int.dp: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this.toFloat(),Resources.getSystem().displayMetrics).toInt()

val Int.sp: Int get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,this.toFloat(),Resources.getSystem().displayMetrics).toInt()

fun showViews(visibility: Int = View.VISIBLE,vararg views: View){
    views.forEach { it.visibility = visibility }
}

/**
 * Picks a scroll strategy from the visible range. A target before it uses the default smooth
 * scroll. A target inside it scrolls by that child's top offset so the child lands at the top. A
 * target after it uses a LinearSmoothScroller that snaps to start.
 */
fun RecyclerView.smoothMoveToPositionExt(position: Int) {
    val firstItem = getChildLayoutPosition(getChildAt(0))
    val lastItem = getChildLayoutPosition(getChildAt(childCount - 1))
    when {
        position < firstItem -> smoothScrollToPosition(position)
        position <= lastItem -> {
            // Example: with first visible position 10, target 13 maps to child index 3, and that
            // child's top becomes the scroll distance.
            val movePosition = position - firstItem
            if (movePosition in 0 until childCount) {
                val top = getChildAt(movePosition).top
                smoothScrollBy(0, top)
            }
        }
        else -> {
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getHorizontalSnapPreference() = SNAP_TO_START

                override fun getVerticalSnapPreference() = SNAP_TO_START
            }
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
}

/**
 * Uses the shared application-aware factory and scopes the ViewModel to this activity's store.
 */
fun <T : ViewModel> ComponentActivity.getViewModel(clazz: Class<T>): T {
    val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    return ViewModelProvider(this, factory).get(clazz)
}

fun <T : ViewModel> Fragment.getViewModel(clazz: Class<T>): T {
    // The fragment must be attached, because activity is force-unwrapped. The ViewModel is scoped
    // to the fragment, not to its activity.
    val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)
    return ViewModelProvider(
        this,
        factory
    ).get(clazz)
}
