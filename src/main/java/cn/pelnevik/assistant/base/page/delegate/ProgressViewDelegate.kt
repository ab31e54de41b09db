/*
 * Supplies the view for the LOADING state of a LoadingStateView by inflating the progress layout.
 */
package cn.pelnevik.assistant.base.page.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.base.page.LoadingStateView
import cn.pelnevik.assistant.base.page.ViewType
import cn.pelnevik.assistant.databinding.BsProgressLayoutBinding

class ProgressViewDelegate : LoadingStateView.ViewDelegate(ViewType.LOADING) {

    /**
     * Assigned only in onCreateView; reading it before that throws.
     */
    private lateinit var binding: BsProgressLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = BsProgressLayoutBinding.inflate(inflater, parent, false).apply {
            // The empty click handler on the root means a tap on the loading view does nothing.
            root.onClick {
                //do nothing
            }
        }
        return binding.root
    }
}
