/*
 * Binds a reply message from the other side: the avatar from avatarUrl, the text, an optional
 * loading indicator and a bottom margin on the last row only.
 */
package app.avatar.message

import android.view.View
import android.view.ViewGroup
import app.ui.AppUtils
import brick.recycler.adapter.ItemDelegate
import brick.recycler.adapter.ItemViewHolder
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.getDp
import cn.pelnevik.assistant.databinding.LayoutAvatarMsgOtherBinding
import cn.pelnevik.assistant.msg.AvatarMsg

class OtherAvatarMsgDelegate : ItemDelegate() {
    /**
     * Every row this delegate binds shares this URL, read at bind time. Changing it does not
     * re-bind rows already on screen.
     */
    var avatarUrl = ""

    override fun layoutRes(viewType: Int): Int {
        return R.layout.layout_avatar_msg_other
    }

    override fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any) {
        val msg = data as AvatarMsg
        val binding = LayoutAvatarMsgOtherBinding.bind(holder.itemView)
        val context = binding.root.context
        val ivAvatar = binding.ivAvatar
        AppUtils.loadImage(context,
            avatarUrl,
            ivAvatar,
            R.drawable.img_avatar_default_portrait,
            R.drawable.img_avatar_default_portrait,
            0)
        // Null content shows as empty text.
        binding.tvContent.text = msg.content ?: ""
        // The loading indicator is shown only while msg.showLoading is true, and hidden otherwise.
        binding.loading.visibility = if (msg.showLoading) View.VISIBLE else View.GONE
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (position == count - 1) getDp(12) else getDp(0)
    }
}
