package cn.pelnevik.assistant.base.page

import android.view.View

/** The [LoadingState] of one page, kept in its [LoadingStateView]. */
class LoadingStateDelegate : LoadingState {
    private var loadingStateView: LoadingStateView? = null

    override fun View.decorate(listener: OnReloadListener, decorative: Decorative): View {
        val content = decorative.getContentView() ?: this
        if (!decorative.isDecorated()) return content
        return LoadingStateView(content, listener).also { loadingStateView = it }.decorView
    }

    override fun registerView(vararg viewDelegates: LoadingStateView.ViewDelegate) {
        loadingStateView?.register(*viewDelegates)
    }

    override fun showLoadingView() {
        loadingStateView?.showView(ViewType.LOADING)
    }
}
