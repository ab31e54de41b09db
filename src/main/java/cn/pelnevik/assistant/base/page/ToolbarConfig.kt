package cn.pelnevik.assistant.base.page

/** What a [BaseToolbarViewDelegate] binds into its toolbar. */
class ToolbarConfig
