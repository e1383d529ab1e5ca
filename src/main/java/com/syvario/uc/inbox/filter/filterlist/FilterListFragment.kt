/*
 * Inflates the filter list layout, asks the filter list component to inject this fragment with a
 * view for its rows, and gives the adapter to the RecyclerView. From onResume until onPause it
 * subscribes to the view models on an io thread and applies each one to the adapter on the main
 * thread through a diff.
 */
package com.syvario.uc.inbox.filter.filterlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.inbox.filter.list.FilterListAdapter
import app.inbox.filter.list.FilterListDiffCallback
import app.inbox.filter.list.FilterListRootView
import app.inbox.filter.list.FilterListViewModelSource
import app.log.Logger2
import app.ui.inbox.filter.list.FilterListModule
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The inbox filter list of FilterActivity: the rows of ComposedFilterItemSource, updated while the
 * screen is in front.
 */
class FilterListFragment : BaseFragment() {

    /**
     * Read once by onCreateView for the RecyclerView and again by each onResume; while it is null,
     * onResume subscribes to nothing.
     */
    @JvmField var adapter: FilterListAdapter? = null
    @JvmField var viewModelSource: FilterListViewModelSource? = null
    @JvmField var logger: Logger2? = null
    /**
     * Starts already disposed so that the first onResume, or an onPause before any subscription,
     * can dispose it without a check.
     */
    private var disposable: Disposable = Disposable.disposed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_filter_list, container, false)
        // The injection is asked for before the RecyclerView below reads the fragment's adapter
        // field.
        initializeOrFinish {
            it.filterListComponent(FragmentModule(this), FilterListModule(FilterListRootView(view))).inject(this)
        }
        view.findViewById<RecyclerView>(R.id.filter_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier picks the fragment's adapter; a plain adapter inside apply would mean
            // the RecyclerView's own property.
            adapter = this@FilterListFragment.adapter
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // With no adapter there is nothing to update, so no subscription is made.
        val listAdapter = adapter ?: return
        // Ends any earlier subscription, so only one is ever live, even if onResume runs twice
        // without an onPause.
        disposable.dispose()
        disposable = viewModelSource!!.observeViewModels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    // The adapter is told only of the rows that changed.
                    val diff = DiffUtil.calculateDiff(FilterListDiffCallback(listAdapter.items, model.items))
                    // The diff is taken against the old items first; the items are then replaced
                    // before dispatch, so the counts the adapter reports match the notified
                    // changes.
                    listAdapter.items = model.items
                    diff.dispatchUpdatesTo(listAdapter)
                }, { logger?.error(TAG, "Error while getting the filter list", it) })
    }

    override fun onPause() {
        super.onPause()
        // Stops the updates while the screen is not in front; the next onResume subscribes again.
        disposable.dispose()
    }

    companion object {
        const val TAG = "FilterListFragment"
    }
}
