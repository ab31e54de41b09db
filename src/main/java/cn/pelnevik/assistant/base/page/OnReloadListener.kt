package cn.pelnevik.assistant.base.page

/** Told when an error view's retry is tapped. */
interface OnReloadListener {
    fun onReload()
}
