/*
 * Draws one news card in a horizontal list: margins by position, the image and the title. A tap
 * packs the entity's jump fields into an ActionData and serialises it to JSON as the ext of a
 * MsgData with answer_type 1000. That MsgData goes to CoverSpeech.speechEventListener, so the tap
 * is handled like a received voice command.
 */
package app.avatar.message

import android.view.ViewGroup
import app.ui.AppUtils
import brick.recycler.adapter.ItemDelegate
import brick.recycler.adapter.ItemViewHolder
import cn.pelnevik.assistant.CoverSpeech
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.getDp
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.data.ActionData
import cn.pelnevik.assistant.data.MsgData
import cn.pelnevik.assistant.data.NewsListItemEntity
import cn.pelnevik.assistant.databinding.LayoutXgRecommendItemBinding
import com.google.gson.Gson

class RecommendItemDelegate : ItemDelegate() {
    override fun layoutRes(viewType: Int): Int {
        return R.layout.layout_xg_recommend_item
    }

    override fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any) {
        val entity = data as NewsListItemEntity
        val binding = LayoutXgRecommendItemBinding.bind(holder.itemView)
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // First card: 15dp start and 5dp end. Last card: 5dp start and 15dp end. Middle cards:
            // 5dp each. So cards sit 10dp apart with 15dp at the ends. A single card is position 0
            // and takes the first branch.
            if (position == 0) {
                marginStart = getDp(15)
                marginEnd = getDp(5)
            } else if (position == count - 1) {
                marginStart = getDp(5)
                marginEnd = getDp(15)
            } else {
                marginStart = getDp(5)
                marginEnd = getDp(5)
            }
        }
        AppUtils.loadImage(binding.root.context,
            entity.imageUrl,
            binding.ivImage,
            R.mipmap.default_image_4_3,
            R.mipmap.default_image_4_3,
            0)
        binding.tvTitle.text = entity.title
        binding.root.onClick {
            val msgData = MsgData()
            val actionData = ActionData()
            msgData.answer_type = 1000
            actionData.jumpId = entity.jumpId
            actionData.jumpType = entity.jumpType
            actionData.jumpContentType = entity.jumpContentType
            // The ActionData is sent as a JSON string in ext, not as an object.
            msgData.ext = Gson().toJson(actionData) ?: ""
            // If no listener is set, the tap does nothing.
            CoverSpeech.speechEventListener?.onVoiceCommandReceived(binding.root.context, msgData)
        }
    }
}
