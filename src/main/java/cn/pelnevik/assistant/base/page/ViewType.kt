package cn.pelnevik.assistant.base.page

/** The states a [LoadingStateView] can show. */
enum class ViewType {
    TITLE, LOADING, CONTENT, ERROR, EMPTY
}
