/*
 * Base fragment for a directory list. In onAttach it injects its fields through a view holder
 * built from the "args" parcelable. In onViewCreated it attaches the injected adapter and a scroll
 * listener to the RecyclerView. loadDirectory then subscribes to the presenter's model stream, and
 * each DirectoryViewModel sets the refresh spinner, the error text and the list items. Injection
 * in onAttach must happen before the view and load code read the injected fields. This class never
 * calls loadDirectory itself, and loadSubscription is the shared handle that code outside it uses
 * to stop a load.
 */
package app.directory3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.chat.info.HeaderListAdapter
import app.inbox.RibbonStateStore
import app.log.Logger2
import app.roster.search.AvatarLoader
import app.roster.search.RosterScrollListener
import app.util.ifPresentOrElse
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

abstract class DirectoryFragment : BaseFragment() {
    @Inject @JvmField var adapter: HeaderListAdapter? = null
    @Inject @JvmField var scrollPaginator: AvatarLoader? = null
    @Inject @JvmField var logger: Logger2? = null
    @Inject @JvmField var presenter: DirectoryStateMapper? = null
    @Inject @JvmField var ribbonStateStore: RibbonStateStore? = null
    /**
     * Starts out already disposed, so the first loadDirectory can call dispose on it without a
     * null check. Each load replaces it.
     */
    @JvmField var loadSubscription: Disposable = Disposable.disposed()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeOrFinish {
            // Falls back to root-directory arguments when the fragment has no "args" entry in its
            // bundle.
            val args = arguments?.getParcelable<DirectoryArguments>("args") ?: DirectoryArguments(
                DirectoryRootArgs)
            it.createViewHolder(FragmentModule(this), DirectoryArgumentsWrapper(args)).inject(this)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.directory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.directory).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.directory).adapter = adapter
        // Scroll events go to the paginator and the ribbon store. The paginator's pending requests
        // are what loadDirectory cancels.
        view.findViewById<RecyclerView>(R.id.directory).addOnScrollListener(
            RosterScrollListener(
                scrollPaginator,
                ribbonStateStore
            )
        )
    }


    /**
     * Restarts loading from scratch. It drops the paginator's pending requests and the previous
     * subscription first, so an earlier stream stops writing to the views.
     */
    fun loadDirectory() {
        scrollPaginator?.cancelRequests()
        loadSubscription.dispose()
        // If the presenter was not injected, nothing loads and loadSubscription stays disposed.
        presenter?.let {
            // Every swipe-to-refresh gesture asks the presenter to reload
            val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).refreshes()
            // Each swipe-refresh gesture is turned into the value true and fed to presenter.map.
            // Models are observed on the main thread because they touch views. A stream error is
            // only logged, and it ends the subscription until loadDirectory runs again.
            loadSubscription = it.map(RxJavaBridge.toV3Observable(refresh).map { true })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<DirectoryViewModel> { m ->
                    view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = m.loading
                    // If an error is present, its message is shown in the error TextView. If not,
                    // the TextView is hidden, so an old error clears on the next model without
                    // one.
                    m.error.ifPresentOrElse({errorMessage ->
                        view?.findViewById<TextView>(R.id.error)?.text = errorMessage
                        view?.findViewById<TextView>(R.id.error)?.visibility = View.VISIBLE
                    }, {
                        view?.findViewById<TextView>(R.id.error)?.visibility = View.GONE
                    })
                    // The items are replaced on every model, including models that carry an error.
                    adapter?.setItems(m.listItems)
                }, Consumer<Throwable> { e -> logger?.error("DirectoryFragment", "Error while loading model", e) })
        }
    }

}
