/*
 * Row holder for an inbox conversation that carries the injected services its listeners use:
 * handler, analytics, color resolver, multi-select action bar and activity. AutoFactory generates
 * a factory that supplies every @Provided value, so callers pass only containerView. Construction
 * wires the inbox_actions list to an ActionListAdapter built from the conversation action view
 * holder factory. findCachedView memoizes view lookups for the holder and for helpers such as
 * ConversationLongClickListener and StatusIconConsumer.
 */
package app.chat.info

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.multiselect.MultiSelectCabController
import app.inbox.InboxAction
import app.inbox.action.ActionListAdapter
import app.inbox.action.SelectedItemList
import app.inbox.action.ViewHolderFactoryHolder
import app.ui.Analytics
import app.util.UriUtils
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TouchlessRecyclerView

@AutoFactory
class InboxViewHolder(override val containerView: View,
                      @Provided val handler: ActionHandler<InboxAction>,
                      @Provided val uriUtils: UriUtils,
                      @Provided val colorResources: ColorResolver,
                      @Provided val multiSelectCAB: MultiSelectCabController,
                      @Provided val activity: Activity,
                      @Provided val analytics: Analytics,
                      @Provided val iconSelectedItemList: SelectedItemList,
                      @Provided val conversationActionAdapterFactory: ViewHolderFactoryHolder) : BaseViewHolder(containerView) {

  // Views already looked up by id inside containerView
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * A val with no initializer, so Kotlin requires init to assign it before construction finishes.
   */
  val actionsAdapter: ActionListAdapter

  /**
   * Runs in declaration order after viewCache is set to null, so findCachedView can create the map
   * here; moving the viewCache declaration below this block would let its null initializer erase
   * the lookups made here.
   */
  init {
    actionsAdapter = ActionListAdapter(conversationActionAdapterFactory.inboxConversationActionViewHolderFactory)
    // The cast throws if the row layout has no inbox_actions TouchlessRecyclerView, so the holder
    // cannot be built without one.
    val actions = findCachedView(R.id.inbox_actions) as TouchlessRecyclerView
    actions.adapter = actionsAdapter
    val actionsList = findCachedView(R.id.inbox_actions) as TouchlessRecyclerView
    // Horizontal and not reversed, so action items lay out in a single row in adapter order.
    val RVAdapter = LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL, false)
    actionsList.layoutManager = RVAdapter
  }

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
