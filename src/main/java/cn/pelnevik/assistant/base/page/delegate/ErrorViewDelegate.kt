/*
 * Builds the error page for LoadingStateView, with a retry button that forwards to the inherited
 * reload listener. onCreateView inflates the layout and applies the constructor options once.
 * updateView edits the binding later, but does nothing if the view has not been created yet.
 */
package cn.pelnevik.assistant.base.page.delegate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.gone
import cn.pelnevik.assistant.base.ext.loadImage
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.base.ext.visible
import cn.pelnevik.assistant.base.ext.visibleOrGone
import cn.pelnevik.assistant.base.page.LoadingStateView
import cn.pelnevik.assistant.base.page.ViewType
import cn.pelnevik.assistant.databinding.BsErrorLayoutBinding

/**
 * 错误视图代理类
 * @property bgRes Int 背景图
 * @property showToolBar Boolean 是否显示标题栏
 * @property title String 顶部title字符串
 * @property clickOutSide Boolean 点击是否可穿透本视图
 * @property showStatusBarPadding Boolean 显示状态栏空间
 * @constructor
 */
class ErrorViewDelegate(
    var bgRes: Int = R.color.white,
    var showToolBar: Boolean = true,
    var title: String = "",
    var clickOutSide: Boolean = false,
    var showStatusBarPadding: Boolean = false
) : LoadingStateView.ViewDelegate(ViewType.ERROR) {

    private lateinit var binding: BsErrorLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = BsErrorLayoutBinding.inflate(inflater, parent, false)
        // Retry goes through a safe call, so with no listener set the tap does nothing.
        binding.errorRetry.onClick {
            onReloadListener?.onReload()
        }
        //背景
        if (bgRes > 0) {
            binding.errorBg.loadImage(bgRes)
            binding.errorBg.visible()
        } else {
            binding.errorBg.gone()
        }
        //本视图是否可点击
        if (!clickOutSide) {
            // Makes the root consume taps so they never reach views below, while the retry and
            // back buttons keep their own listeners.
            binding.root.onClick {}
        }
        //表题
        binding.titleBar.titleLayout.visibleOrGone(showToolBar)
        binding.titleBar.titleView.text = title
        //标题返回
        binding.titleBar.backView.onClick {
            (binding.root.context as? Activity)?.finish()
        }
        //是否显示状态栏空间
        binding.statusBarView.visibility = if (!showStatusBarPadding) View.GONE else View.VISIBLE
        return binding.root
    }

    fun updateView(block: (BsErrorLayoutBinding) -> Unit) {
        // Skips the block silently when onCreateView has not run yet, instead of throwing on the
        // lateinit binding.
        if (::binding.isInitialized) {
            block(binding)
        }
    }
}
