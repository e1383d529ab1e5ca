package app.chat.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The list adapter the list screens share (chat info, inbox, directory, templates, patient
 * workspace). It is built from the screen's row factories and shows the items it is given, in
 * order; each item is a row whose text is the item's own text form.
 */
open class HeaderListAdapter(vararg factories: Any) : RecyclerView.Adapter<HeaderListAdapter.RowViewHolder>() {

  /** The row factories the screen passed in, in the order given. */
  val factories: List<Any> = factories.toList()

  /** The items shown, in order. Callers that change it call notifyDataSetChanged. */
  val items: MutableList<Any> = mutableListOf()

  /** Replaces every item and redraws the list. */
  fun setItems(newItems: List<Any>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  /** Subscriptions made for the list's rows; the screen disposes them when its view goes away. */
  val disposables = CompositeDisposable()

  /** The kind of list shown and the arguments it was loaded with (the directory's data type and action). */
  var dataType: Any? = null
  var args: Any? = null

  /** Called as the list (re)loads for a kind and arguments: it starts empty, so old rows never show twice or under it. */
  fun setDataType(dataType: Any?, args: Any?) {
    setItems(emptyList())
    this.dataType = dataType
    this.args = args
  }

  /** Clears the list first when [clear] (a new query), then appends the items (the next page of results). */
  fun setItems(clear: Boolean, newItems: List<Any>) {
    if (clear) items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  /** Same as setItems. */
  fun update(newItems: List<Any>) = setItems(newItems)

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_1, parent, false)
    return RowViewHolder(view)
  }

  /** Called with a row's item when the row is tapped; with none set, rows take no taps. */
  var onItemClick: ((Any) -> Unit)? = null

  override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
    holder.text.text = items[position].toString()
    val item = items[position]
    holder.itemView.setOnClickListener(onItemClick?.let { click -> View.OnClickListener { click(item) } })
  }

  class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(android.R.id.text1)
  }
}
