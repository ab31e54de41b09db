package app.avatar.message

import android.view.View
import brick.recycler.adapter.BrickRecyclerView
import brick.recycler.adapter.ItemDelegate
import brick.recycler.adapter.ItemViewHolder
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.data.NewsListItemEntity
import cn.pelnevik.assistant.databinding.LayoutAvatarRecommendNewsItemBinding
import cn.pelnevik.assistant.msg.AvatarRecommendNews

class AvatarRecommendNewsDelegate : ItemDelegate() {
    /**
     * The list of the card bound last; each card's switch pages its own msg.list.
     */
    var items: List<NewsListItemEntity> = ArrayList()

    override fun layoutRes(viewType: Int): Int {
        return R.layout.layout_avatar_recommend_news_item
    }

    override fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any) {
        val msg = data as AvatarRecommendNews
        val binding = LayoutAvatarRecommendNewsItemBinding.bind(holder.itemView)
        val brick = BrickRecyclerView()
        brick.attach(binding.rvRecommend)
        brick.register(NewsListItemEntity::class.java, RecommendNewsItemDelegate())
        items = msg.list
        brick.setData(getVisibleItems(msg))
        // The switch shows only with more than five items; the five-item window below needs at
        // least five.
        binding.tvSwitch.visibility = if (items.size > 5) View.VISIBLE else View.GONE
        binding.tvSwitch.onClick {
            // Advance the visible window by five items, wrapping around
            val items = msg.list
            if (items.isNotEmpty()) {
                val n = items.size
                var curPos = msg.curPos
                // With fewer than five items, curPos is left unchanged.
                if (n >= 5) {
                    curPos += 5
                    if (curPos >= n) {
                        val remaining = curPos - n
                        // With 7 items, curPos 5 becomes 10, leaving remaining 3: items 0 to 2
                        // were shown after the wrap, so the next start is 3. curPos 2 becomes 7,
                        // exactly n, so the window restarts at 0.
                        curPos = remaining
                    }
                    msg.curPos = curPos
                }
            }
            brick.setData(getVisibleItems(msg))
        }
    }

    /**
     * Returns up to five items of msg.list starting at msg.curPos, wrapping past the end. curPos must
     * not exceed items.size, or subList throws.
     */
    private fun getVisibleItems(msg: AvatarRecommendNews): List<Any>  {
        val items = msg.list
        if (items.isEmpty()) return ArrayList()
        val n = items.size
        val curPos = msg.curPos
        val dataList = mutableListOf<Any>()
        if (n >= 5) {
            val endIndex = curPos + 5
            if (endIndex >= n) {
                // With 7 items and curPos 4, endIndex is 9, so items 4 to 6 are followed by items
                // 0 and 1.
                val leftEndIndex = endIndex - n
                dataList.addAll(items.subList(curPos, n))
                if (leftEndIndex > 0) {
                    dataList.addAll(items.subList(0, leftEndIndex))
                }
            } else {
                dataList.addAll(items.subList(curPos, endIndex))
            }
        } else {
            // With fewer than five items, all of them are shown and curPos is ignored.
            dataList.addAll(items)
        }
        return dataList
    }
}
