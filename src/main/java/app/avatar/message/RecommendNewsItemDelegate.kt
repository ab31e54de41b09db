/*
 * Draws one news card: the image, the title and a play icon. A tap sends the same MsgData as
 * RecommendItemDelegate: answer_type 1000, with the jump fields serialised as JSON in ext, passed
 * to CoverSpeech.speechEventListener.
 */
package app.avatar.message

import android.view.View
import app.ui.AppUtils
import brick.recycler.adapter.ItemDelegate
import brick.recycler.adapter.ItemViewHolder
import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.data.ActionData
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.data.NewsListItemEntity
import cn.pelnevik.assistant.databinding.LayoutXgRecommendNewsItemBinding
import com.google.gson.Gson

class RecommendNewsItemDelegate : ItemDelegate() {
    override fun layoutRes(viewType: Int): Int {
        return R.layout.layout_xg_recommend_news_item
    }

    override fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any) {
        val entity = data as NewsListItemEntity
        val binding = LayoutXgRecommendNewsItemBinding.bind(holder.itemView)
        // url wins whenever it is non-empty. With url null and imageUrl set, imageUrl is used.
        // With both null, the empty string is passed.
        val imageUrl = if (entity.url.isNullOrEmpty()) entity.imageUrl ?: "" else entity.url
        AppUtils.loadImage(binding.root.context,
            imageUrl,
            binding.ivImage,
            R.mipmap.default_image_4_3,
            R.mipmap.default_image_4_3,
            6)
        binding.tvTitle.text = entity.title
        // The play icon shows only when jumpContentType equals the string "2".
        binding.playIv.visibility = if (entity.jumpContentType == "2") View.VISIBLE else View.GONE
        binding.root.onClick {
            val msgData = MsgData()
            val actionData = ActionData()
            msgData.answer_type = 1000
            actionData.jumpId = entity.jumpId
            actionData.jumpType = entity.jumpType
            actionData.jumpContentType = entity.jumpContentType
            msgData.ext = Gson().toJson(actionData) ?: ""
            // With no listener set, the tap has no effect.
            CoverSpeech.speechEventListener?.onVoiceCommandReceived(binding.root.context, msgData)
        }
    }
}
