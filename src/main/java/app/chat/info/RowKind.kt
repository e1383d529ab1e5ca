package app.chat.info

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of list row: the items it shows (instances of [itemClass]), the layout it inflates,
 * the screen's row factory that builds its holder ([factoryClass], one of the factories the
 * screen passed to [HeaderListAdapter]), and the step that binds an item to the holder.
 */
class RowKind<T : Any, F : Any, H : RecyclerView.ViewHolder>(
    val itemClass: Class<T>,
    val factoryClass: Class<F>,
    @LayoutRes val layout: Int,
    private val create: (F, View) -> H,
    private val bind: (H, T) -> Unit
) {
  /** The screen's factory for this row among [factories], or null when the screen has none. */
  fun factoryIn(factories: List<Any>): F? = factories.firstOrNull { factoryClass.isInstance(it) }?.let { factoryClass.cast(it) }

  /** Builds the holder for an inflated [view] with the factory found in [factories]. */
  fun createHolder(factories: List<Any>, view: View): RecyclerView.ViewHolder = create(factoryIn(factories)!!, view)

  /** Binds [item] (an instance of [itemClass]) to [holder] (one that [createHolder] made). */
  @Suppress("UNCHECKED_CAST")
  fun bindHolder(holder: RecyclerView.ViewHolder, item: Any) = bind(holder as H, itemClass.cast(item)!!)

  companion object {
    /** A row kind for items of type T, built by the screen's factory F. */
    inline fun <reified T : Any, reified F : Any, H : RecyclerView.ViewHolder> of(
        @LayoutRes layout: Int, noinline create: (F, View) -> H, noinline bind: (H, T) -> Unit) =
        RowKind(T::class.java, F::class.java, layout, create, bind)
  }
}
