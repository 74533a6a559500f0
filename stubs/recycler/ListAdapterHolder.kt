// Stand-in: RecyclerView's Adapter and ViewHolder under the names and obfuscated members the
// statistics adapter uses: createHolder, bindHolder and countItems are onCreateViewHolder,
// onBindViewHolder and getItemCount; d() notifies a data change and observers notifies ranges.
package recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ListItemHolder(view: View) : RecyclerView.ViewHolder(view)

abstract class ListAdapterHolder : RecyclerView.Adapter<ListItemHolder>() {
    abstract fun createHolder(parent: ViewGroup, viewType: Int): ListItemHolder
    abstract fun bindHolder(holder: ListItemHolder, position: Int)
    abstract fun countItems(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)
    override fun onBindViewHolder(holder: ListItemHolder, position: Int) = bindHolder(holder, position)
    override fun getItemCount() = countItems()

    fun d() = notifyDataSetChanged()

    val observers = Observers()

    inner class Observers {
        fun notifyRangeChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
    }
}
