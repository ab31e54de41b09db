package app.ui

import android.animation.ValueAnimator
import android.content.res.Resources
import android.os.Handler
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView

class AutoScroller(
    private val recyclerView: RecyclerView
) {
    private val animator: ValueAnimator by lazy { configureAnimator() }
    private val handler: Handler by lazy { MainHandlerFactory() }
    private val SCROLL_SPEED_MS = 16
    // 0 未启动，1 等待开始，2 滚动中
    private var state: Int = 0
    private val ANIMATION_DURATION_MS = 23*1000L

    // 初始化动画（懒加载）
    private fun configureAnimator(): ValueAnimator {
        return ValueAnimator.ofInt(0, 100).apply {
            duration = ANIMATION_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                onAnimationTick()
            }
        }
    }

    private val scrollTask = object : Runnable {
        override fun run() {
            scrollStep()
            // The task reposts itself every 16 ms while the row is attached; it ends with the screen.
            if (recyclerView.isAttachedToWindow) handler.postDelayed(this, SCROLL_SPEED_MS.toLong())
        }
    }
    // 动画回调
    private fun onAnimationTick() {
        scrollStep()
    }

    // 滚动逻辑
    private fun scrollStep() {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Example: a 1080 px wide screen gives 1080 / 12000 * 16 = 1.44, truncated to 1 px per
        // tick; narrower screens still move 1 px.
        val scrollDistance = (1f * screenWidth /12000 * SCROLL_SPEED_MS).toInt().coerceAtLeast(1)
        recyclerView.scrollBy(scrollDistance, 0)
    }

    // 开始自动滚动
    fun start() {
        // 拦截触摸，禁止手动滑动
        recyclerView.setOnTouchListener { _, _ -> true }
        // State 1 makes only the first delayed tick post scrollTask; repeated start calls add no
        // second loop.
        if (state == 0) state = 1
        recyclerView.postDelayed({ startScrollTask() }, 200)
    }

    private fun startScrollTask() {
        if (state == 1) {
            handler.post(scrollTask)
            state = 2
        }
    }

}
