/*
 * Shows the archive overview list inside a pull-to-refresh layout and drives its refreshes.
 * onCreate builds the adapter and takes callbacks, logger and connection monitor from a component.
 * onViewCreated attaches that adapter to the list. onConfirm starts a subscription that asks the
 * callbacks to refresh, while showOverview and showRefreshing display results. The single
 * subscription is disposed when a new one starts, on cancel and when the view is destroyed.
 */
package app.search.v2.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.connection.XmppConnectionComponentService
import app.log.Logger2
import app.ui.common.DialogCallbacks
import app.ui.common.SpacingItemDecoration
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ArchiveOverviewFragment : BaseFragment(),
    OverviewView,
    DialogCallbacks {

    /**
     * Starts as an empty disposable, so disposing before onConfirm has subscribed has no effect.
     */
    private var disposable: Disposable = Disposable.empty()

    var callbacks: OverviewCallbacks? = null
    var log: Logger2? = null
    var adapter: ArchiveOverviewAdapter? = null
    var connectionMonitor: XmppConnectionComponentService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeOrFinish {
            // The component built here supplies the handler provider, callbacks, logger and
            // connection monitor assigned below.
            val ac = it.createMediaQueue(FragmentModule(this), ArchiveFragmentHolder(this))

            this.adapter = ArchiveOverviewAdapter(
                SearchModule(),
                SearchFactoryHelper(ac.searchArchiveActionHandlerProvider),
                ac.component.loggerProvider.get()
            )

            this.callbacks = ac.overviewCallbacksProvider.get()
            this.log = ac.component.loggerProvider.get()
            this.connectionMonitor = ac.component.xmppConnectionComponentServiceProvider.get()
        }

        this.setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.archive_overview_fragment, container, false)
    }

    override fun onDestroyView() {
        // Stops the refresh subscription before the view goes, because it listens to the swipe
        // layout inside that view.
        this.disposable.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.archive_overview_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ArchiveOverviewFragment.adapter
        }
        requireView().findViewById<RecyclerView>(R.id.archive_overview_recycler_view).addItemDecoration(SpacingItemDecoration(context))
    }

    override fun showRefreshing(refreshing: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.archive_overview_swipe_refresh_layout).apply {
            this.isRefreshing = refreshing
        }
    }

    override fun onCancel() {
        // Tells the callbacks to close, then stops any running refresh subscription.
        this.callbacks?.onClose()
        this.disposable.dispose()
    }

    override fun onConfirm() {
        // Returns without subscribing when there is no activity or it is finishing, leaving any
        // earlier subscription running.
        if (this.activity == null || requireActivity().isFinishing) return
        // Keeps at most one subscription. connectionMonitor must be set by now or the !! throws.
        // Both sources are seeded with true, so combineLatest emits once on subscribe. The 300 ms
        // debounce then merges bursts: that first emission plus a pull within 300 ms gives one
        // onRefresh.
        this.disposable.dispose()

        // Refresh whenever the connection comes up or the user pulls to refresh
        this.disposable = Observables.combineLatest(
                this.connectionMonitor!!.observeConnected()
                    .filter(ConnectedFilter)
                    .startWith(Observable.just(true)),
                RxJavaBridge.toV3Observable(
                    requireView().findViewById<SwipeRefreshLayout>(R.id.archive_overview_swipe_refresh_layout).refreshes()
                )
                    .map(ToTrueMapper)
                    .startWith(Observable.just(true)))
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribe(
                {
                    // Runs on a computation-scheduler thread, since the debounce emits there and
                    // no other scheduler is applied afterwards.
                    this.callbacks?.onRefresh()
                },
                { this.log?.error("ArchiveOverviewFragment", "Error", it) }
            )
    }

    override fun showOverview(model: ArchiveOverviewViewModel) {
        // The message is set even when empty, which clears any earlier message.
        view?.findViewById<TextView>(R.id.archive_overview_no_items_message)?.let {
            it.text = model.text
        }

        (if (model.text.isNullOrEmpty()) model.items else emptyList())
            .let { payload ->
            this.adapter?.let {
                // A non-empty message replaces the rows with an empty list, so a message and rows
                // never show together. For example, text null or "" shows model.items.
                it.items
                    .apply {
                    clear()
                    addAll(payload)
                }

                // The list was changed in place, so the adapter must be told; the whole list is
                // rebound.
                it.notifyDataSetChanged()
            }
        }
    }

}
