/*
 * Shows an AvatarRecommend message as a horizontal row of news cards. Each bind builds a
 * BrickRecyclerView on the nested list and registers RecommendItemDelegate for NewsListItemEntity.
 * It then hands over msg.list, so every card is drawn and handles taps in that delegate.
 */
package app.avatar.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brick.recycler.adapter.BrickRecyclerView
import brick.recycler.adapter.ItemDelegate
import brick.recycler.adapter.ItemViewHolder
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.data.NewsListItemEntity
import cn.pelnevik.assistant.databinding.LayoutAvatarRecomItemBinding
import cn.pelnevik.assistant.msg.AvatarRecommend

class AvatarRecommendDelegate : ItemDelegate() {

    override fun layoutRes(viewType: Int): Int {
        return R.layout.layout_avatar_recom_item
    }

    override fun clickIds(): MutableList<Int> {
        // The switch view's id is the one id this delegate returns for click handling.
        return mutableListOf(R.id.tv_switch)
    }

    override fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any) {
        val msg = data as AvatarRecommend
        val binding = LayoutAvatarRecomItemBinding.bind(holder.itemView)
        // A fresh instance is made on every bind, so a recycled row does not keep the previous
        // message's list.
        val brick = BrickRecyclerView()
        brick.attach(binding.rvRecommend)
        binding.rvRecommend.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
        brick.register(NewsListItemEntity::class.java, RecommendItemDelegate())
        // The entries are copied into a new list, so the nested list does not hold msg.list
        // itself.
        val dataList = mutableListOf<Any>()
        dataList.addAll(msg.list)
        brick.setData(dataList)
    }
}
