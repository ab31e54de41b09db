/*
 * Toolbar delegate for the title slot: creating its view calls onCreateToolbar and then binds
 * config through onBindToolbar. config must be assigned before the view is created, or accessing
 * it throws UninitializedPropertyAccessException.
 */
package cn.pelnevik.assistant.base.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseToolbarViewDelegate : LoadingStateView.ViewDelegate(ViewType.TITLE) {

    internal lateinit var config: ToolbarConfig

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup
    ): View {
        return onCreateToolbar(inflater, parent).also {
            onBindToolbar(config)
        }
    }

    abstract fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onBindToolbar(config: ToolbarConfig)

}
