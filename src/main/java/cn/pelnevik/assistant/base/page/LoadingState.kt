package cn.pelnevik.assistant.base.page

import android.view.View

/** A page that shows its content or a loading, empty or error view in its place. */
interface LoadingState {
    /** Wraps this content view (or the decorative's own content view) in a [LoadingStateView]. */
    fun View.decorate(listener: OnReloadListener, decorative: Decorative): View
    fun registerView(vararg viewDelegates: LoadingStateView.ViewDelegate)
    fun showLoadingView()
}
