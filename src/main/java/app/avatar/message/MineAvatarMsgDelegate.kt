/*
 * Binds the user's own chat message: the avatar image, the message text and a bottom margin. The
 * row is re-laid out on each bind, because rows are recycled.
 */
package app.avatar.message

import android.view.ViewGroup
import app.ui.AppUtils
import brick.recycler.adapter.ItemDelegate
import brick.recycler.adapter.ItemViewHolder
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.getDp
import cn.pelnevik.assistant.databinding.LayoutAvatarMsgMineBinding
import cn.pelnevik.assistant.msg.MineMsg

class MineAvatarMsgDelegate : ItemDelegate() {
    override fun layoutRes(viewType: Int): Int {
        return R.layout.layout_avatar_msg_mine
    }

    override fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any) {
        val msg = data as MineMsg
        val binding = LayoutAvatarMsgMineBinding.bind(holder.itemView)
        val context = binding.root.context
        val ivAvatar = binding.ivAvatar
        AppUtils.loadImage(context, "",
            ivAvatar,
            R.mipmap.mine_default_avatar,
            R.mipmap.mine_default_avatar,
            0)
        // Null content shows as empty text. After this, only the last row (position count - 1)
        // gets a 12dp bottom margin and all others get 0.
        binding.tvContent.text = msg.content ?: ""
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (position == count - 1) getDp(12) else getDp(0)
    }
}
