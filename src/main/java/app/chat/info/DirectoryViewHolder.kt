/*
 * View holder for a directory row that sets up two horizontal action lists when it is built and
 * memoizes child-view lookups. Both adapters get their view holders from the same injected
 * factory: one shows the row's actions and the other the avatar's actions. The directory action
 * handler, the selection state and the popup factory are kept as properties for listeners and
 * binders to reach.
 */
package app.chat.info

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.directory.ui.SelectionState
import app.directory3.DirectoryState
import app.di.autofactory.DirectoryActionAdapter
import app.di.autofactory.DirectoryActionFactoryHolder
import app.util.ItemPopup
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TouchlessRecyclerView
import java.util.HashMap

@AutoFactory
class DirectoryViewHolder(
        override val containerView: View,
        @Provided val directoryActionHandler: ActionHandler<DirectoryState>,
        @Provided directoryActionAdapterFactory: DirectoryActionFactoryHolder,
        @Provided val multiSelectRepository: SelectionState,
        @Provided val vinaPopupWindowFactory: ItemPopup
) : BaseViewHolder(containerView) {

    private val actionsAdapter = DirectoryActionAdapter(directoryActionAdapterFactory.directoryActionViewHolderFactory)
    private val avatarActionsAdapter = DirectoryActionAdapter(directoryActionAdapterFactory.directoryActionViewHolderFactory)
    /**
     * Runs before the viewCache initializer below, so the two lookups made here fill a map that
     * the later null initializer then discards, and later calls look these views up again.
     */
    init {
        (findCachedView(R.id.actions) as TouchlessRecyclerView).apply {
            adapter = actionsAdapter
            layoutManager = LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        (findCachedView(R.id.avatar_actions) as TouchlessRecyclerView).apply {
            adapter = avatarActionsAdapter
            layoutManager = LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()

        var v = viewCache!![id]
        // A cached null counts as a miss, so missing ids are searched for again.
        if (v == null) {
            containerView?.let { v = it.findViewById<View>(id) }
            viewCache!![id] = v
        }
        return v
    }
}
