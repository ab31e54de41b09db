/*
 * Stand-in for the brick list library's BrickRecyclerView (no registry serves the library).
 */
package brick.recycler.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a [BrickAdapter] on a RecyclerView (with a vertical LinearLayoutManager where it has none).
 */
class BrickRecyclerView {
    val adapter = BrickAdapter()

    fun attach(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = adapter
    }

    fun register(type: Class<*>, delegate: ItemDelegate) {
        adapter.register(type, delegate)
    }

    fun setData(list: List<Any>) {
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
