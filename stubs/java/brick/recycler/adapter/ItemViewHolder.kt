/*
 * Stand-in for the brick list library's ItemViewHolder (no registry serves the library).
 */
package brick.recycler.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
