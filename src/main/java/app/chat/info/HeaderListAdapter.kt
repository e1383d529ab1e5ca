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
 * order. An item shows as the row of the first [RowKind] in [rowKinds] that takes its class and
 * whose factory the screen passed in (the kind's layout, its holder built by that factory, its bind
 * step); any other item is a plain row with the item's own text form.
 */
open class HeaderListAdapter(vararg factories: Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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

  /**
   * Same as setItems: each list given is complete (nothing loads page by page, and a search sends its whole result list
   * again when the data under it changes); [clear] only tells a new query's empty list from a result list.
   */
  fun setItems(clear: Boolean, newItems: List<Any>) = setItems(newItems)

  /** Same as setItems. */
  fun update(newItems: List<Any>) = setItems(newItems)

  override fun getItemCount(): Int = items.size

  /** The row kind that shows [item] on this screen, or null for a plain text row. */
  fun kindOf(item: Any): RowKind<*, *, *>? =
      rowKinds.firstOrNull { it.itemClass.isInstance(item) && it.factoryIn(factories) != null }

  /** 0 for a plain text row, else 1 + the index of the item's kind in [rowKinds]. */
  override fun getItemViewType(position: Int): Int = kindOf(items[position])?.let { rowKinds.indexOf(it) + 1 } ?: 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    if (viewType > 0) {
      val kind = rowKinds[viewType - 1]
      return kind.createHolder(factories, inflater.inflate(kind.layout, parent, false))
    }
    val view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
    return RowViewHolder(view)
  }

  /** Called with a plain row's item when the row is tapped (a kind's rows take taps through their holder's handler). */
  var onItemClick: ((Any) -> Unit)? = null

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    if (holder !is RowViewHolder) {
      kindOf(item)!!.bindHolder(holder, item)
      return
    }
    holder.text.text = items[position].toString()
    holder.itemView.setOnClickListener(onItemClick?.let { click -> View.OnClickListener { click(item) } })
  }

  class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(android.R.id.text1)
  }

  companion object {
    /**
     * Every row kind the list screens know, in order (the first that takes an item wins). Each
     * screen's rows file lists its kinds; add a file's list here, one line each.
     */
    val rowKinds: List<RowKind<*, *, *>> by lazy { listOf(
        InboxRows.kinds,
        ChatInfoRows.kinds,
        DirectoryRows.kinds,
        StaffRows.kinds,
        EventTemplateRows.kinds,
    ).flatten() }
  }
}
