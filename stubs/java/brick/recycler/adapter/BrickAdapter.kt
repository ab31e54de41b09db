/*
 * Stand-in for the brick list library's adapter (no registry serves the library).
 */
package brick.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.databinding.UnregisteredBrickLayoutBinding

/**
 * A RecyclerView adapter whose rows are drawn by the [ItemDelegate] registered for the item's class;
 * an item with no delegate shows the unregistered_brick_layout row.
 */
class BrickAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    /** The items shown, in order. */
    val items: MutableList<Any> = mutableListOf()
    private val types = mutableListOf<Class<*>>()
    private val delegates = mutableListOf<ItemDelegate>()

    fun register(type: Class<*>, delegate: ItemDelegate) {
        val index = types.indexOf(type)
        if (index >= 0) {
            delegates[index] = delegate
        } else {
            types.add(type)
            delegates.add(delegate)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val type = items[position].javaClass
        return types.indexOfFirst { it.isAssignableFrom(type) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType < 0) {
            return ItemViewHolder(UnregisteredBrickLayoutBinding.inflate(inflater, parent, false).root)
        }
        return ItemViewHolder(inflater.inflate(delegates[viewType].layoutRes(viewType), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType < 0) return
        delegates[viewType].onBind(holder, items.size, position, items[position])
    }
}
