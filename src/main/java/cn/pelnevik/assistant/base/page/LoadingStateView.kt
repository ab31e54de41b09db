package cn.pelnevik.assistant.base.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Puts a container in the place of [contentView] and shows in it either the content or one of
 * the state views (loading, empty, error) made by the registered [ViewDelegate]s.
 */
class LoadingStateView(private val contentView: View, private val onReloadListener: OnReloadListener?) {
    val decorView: FrameLayout = FrameLayout(contentView.context)
    private val delegates = HashMap<Any, ViewDelegate>()
    private val views = HashMap<Any, View>()

    abstract class ViewDelegate(val viewType: Any) {
        var onReloadListener: OnReloadListener? = null
        abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    }

    init {
        val parent = contentView.parent as ViewGroup?
        if (parent != null) {
            val index = parent.indexOfChild(contentView)
            val params = contentView.layoutParams
            parent.removeView(contentView)
            parent.addView(decorView, index, params)
        }
        decorView.addView(contentView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        views[ViewType.CONTENT] = contentView
    }

    fun register(vararg viewDelegates: ViewDelegate) {
        for (delegate in viewDelegates) {
            delegate.onReloadListener = onReloadListener
            delegates[delegate.viewType] = delegate
            views.remove(delegate.viewType)?.let { decorView.removeView(it) }
        }
    }

    /** Shows the view of [viewType] (made on first use) and hides the others. */
    fun showView(viewType: Any) {
        val view = views[viewType] ?: run {
            val delegate = delegates[viewType] ?: return
            delegate.onCreateView(LayoutInflater.from(decorView.context), decorView).also {
                views[viewType] = it
                decorView.addView(it)
            }
        }
        for (other in views.values) {
            other.visibility = if (other === view) View.VISIBLE else View.GONE
        }
    }
}
