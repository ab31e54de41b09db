/*
 * Jumps the chat list to its other end each time it is invoked and swaps the button icon to match.
 */
package app.avatar.chat

import androidx.recyclerview.widget.LinearLayoutManager
import cn.pelnevik.assistant.AvatarHomeActivity
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.getDp

/**
 *  回到顶部/底部 视图更新
 *  如果头布局view可见，并且有数据，说明在底部，显示按钮回到顶部
 * @param activity 上下文
 */
internal class BackTopUpdater(private val activity: AvatarHomeActivity) : () -> Unit {

    /**
     * Acts only at an end of the list: when it can scroll both ways or neither way, nothing
     * happens.
     */
    override fun invoke() {

        //底部头视图可见 并且 有内容存在
        if (activity.binding.rvChat.recyclerView.canScrollVertically(1).not() &&
            activity.binding.rvChat.recyclerView.canScrollVertically(-1)
        ) {
            val layoutManager = activity.binding.rvChat.recyclerView.layoutManager as LinearLayoutManager
            // The list cannot scroll further down here, so it jumps to position 0 with a 100 dp
            // offset, skipped when the list is empty.
            if (activity.binding.rvChat.listData.isNotEmpty()){
                // 偏移量
                layoutManager.scrollToPositionWithOffset(0, 100.getDp())
            }
            activity.binding.ivBackTop.setImageResource(R.mipmap.ic_avatar_msg_back_bottom)
        }

        //底部头视图不可见 并且 有内容存在
        else if (activity.binding.rvChat.recyclerView.canScrollVertically(1) &&
            activity.binding.rvChat.recyclerView.canScrollVertically(-1).not()
        ) {

            activity.scrollToBottom()

            // After moving to the bottom, the icon switches to the back-to-top image for the next
            // press.
            activity.binding.ivBackTop.setImageResource(R.mipmap.ic_avatar_msg_back_top)

        }
    }
}
