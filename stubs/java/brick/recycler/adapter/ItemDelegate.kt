/*
 * Stand-in for the brick list library's ItemDelegate (no registry serves the library).
 */
package brick.recycler.adapter

import androidx.annotation.LayoutRes

/**
 * Shows one type of item in a brick list: its layout and how an item is bound.
 */
abstract class ItemDelegate {
    @LayoutRes
    abstract fun layoutRes(viewType: Int): Int

    /** Ids of the item's clickable child views (the list reports no child clicks). */
    open fun clickIds(): MutableList<Int> = mutableListOf()

    /** [count] is the adapter's item count, [position] the item's adapter position. */
    abstract fun onBind(holder: ItemViewHolder, count: Int, position: Int, data: Any)
}
