/*
 * Stand-in for the brick list library's BrickRecyclerView view (no registry serves the library).
 */
package com.lcy.brick.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brick.recycler.adapter.BrickAdapter
import cn.pelnevik.assistant.databinding.LayoutBrickRecyclerViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A list view: a pull-to-refresh layout around a vertical RecyclerView whose rows are drawn by the
 * delegates registered on [adapter]. The view keeps the context it was given (the activity).
 */
class BrickRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = LayoutBrickRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)

    val recyclerView: RecyclerView get() = binding.recyclerView
    val refreshLayout: SmartRefreshLayout get() = binding.smartRefreshLayout
    val adapter = BrickAdapter()

    /** The items shown, oldest first. */
    val listData: List<Any> get() = adapter.items

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    /** Replaces the items when [refresh], else appends [list] at the end. */
    fun addData(refresh: Boolean, list: MutableList<Any>) {
        if (refresh) {
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        } else {
            val start = adapter.items.size
            adapter.items.addAll(list)
            adapter.notifyItemRangeInserted(start, list.size)
        }
    }

    /** Scrolls to the newest (last) item. */
    fun scrollToBottom() {
        if (adapter.items.isNotEmpty()) recyclerView.scrollToPosition(adapter.items.lastIndex)
    }
}
