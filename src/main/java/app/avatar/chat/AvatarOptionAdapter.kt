/*
 * Shows the option texts in a RecyclerView that never ends, because every adapter position is
 * mapped back onto the option list by modulo. Each bind sets the margins, the text and a leading
 * icon for hot options, because holders are recycled. A tap passes the option's text, not its
 * index, to onItemClick. Replacing items does not notify the adapter by itself.
 */
package app.avatar.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.pelnevik.assistant.R
import cn.pelnevik.assistant.base.ext.getDp
import cn.pelnevik.assistant.base.ext.onClick
import cn.pelnevik.assistant.data.AvatarOption
import cn.pelnevik.assistant.databinding.LayoutAvatarDmItemBinding

class AvatarOptionAdapter(dataList: List<AvatarOption>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<AvatarOption> = dataList
    /**
     * The default does nothing, so taps are ignored until a caller assigns a handler.
     */
    var onItemClick: (text: String) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(LayoutAvatarDmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list the holder is left as it was, and the modulo below would divide by
        // zero.
        if (items.isNotEmpty()) {
            // With 3 items, adapter position 7 maps to 7 % 3 = 1.
            val realPosition = position % items.size
            (holder as OptionViewHolder).bindItem(realPosition, position)
        }
    }

    // Endless list: adapter positions wrap around the option list
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    inner class OptionViewHolder(val binding: LayoutAvatarDmItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only adapter position 1 gets a 40dp start margin. Every other position, including 0,
         * gets 10dp.
         */
        fun bindItem(realPosition: Int, position: Int) {
            (binding.tvText.layoutParams as ViewGroup.MarginLayoutParams).marginStart = if (position == 1) {
                getDp(40)
            } else {
                getDp(10)
            }
            (binding.tvText.layoutParams as ViewGroup.MarginLayoutParams).topMargin = getDp(10)
            binding.tvText.text = items[realPosition].text
            if (items[realPosition].is_hot) {
                binding.tvText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_avatar_option_hot, 0, 0, 0)
            } else {
                // Clears the icon a recycled holder may still show from a hot option.
                binding.tvText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            binding.root.onClick {
                // Reads items when the tap happens, not when the holder was bound.
                onItemClick(items[realPosition].text)
            }
            // Keep the parent from intercepting touches on the item
            binding.root.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the event unconsumed, so the click handler still fires.
                false
            }
        }
    }
}
