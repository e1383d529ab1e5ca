/*
 * Row holder pairing a view with an injected ActionHandler for ChatInfoAction; AutoFactory
 * generates a factory that supplies the handler, so callers pass only containerView.
 * findCachedView keeps each id's findViewById result in a map that is created on first use.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class HandlerViewHolder(override val containerView: View, @Provided val handler: ActionHandler<ChatInfoAction>) : BaseViewHolder(containerView) {

  // Views already looked up by id inside containerView
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * A stored null counts as a miss, so an id absent from the layout is searched again on every
   * call.
   */
  override fun findCachedView(id: Int): View? {
    val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
    var view = cache[id]
    if (view == null) {
      view = containerView.findViewById(id)
      cache[id] = view
    }
    return view
  }
}
