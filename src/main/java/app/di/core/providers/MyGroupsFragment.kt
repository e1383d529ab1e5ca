/*
 * Shows the user's groups in a pull-to-refresh list with edit and remove menu actions, and serves
 * as the view a presenter drives. onCreate takes the adapter, presenter, messages and settings
 * from an injected component. onResume and onPause start and stop the presenter, which calls back
 * through the MyGroupsView methods to fill the list, toggle the spinner and change the menu. Menu
 * item changes take effect only after onCreateOptionsMenu has stored the menu. Reload requests
 * reach the presenter as an Observable that emits once right away and again on each swipe.
 */
package app.di.core.providers

import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.chat.info.HeaderListAdapter
import app.settings.SettingsStore
import app.util.orElseGet

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.syvario.uc.R

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class MyGroupsFragment : BaseFragment(), MyGroupsView {

    private var presenter: MyGroupsPresenter2? = null

    private var adapter: HeaderListAdapter? = null
    private var menu: Menu? = null
    private var resources: GroupErrorMessages? = null
    private var session: SettingsStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the system never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)

        // The fields stay null unless this block runs, so later uses reach them through safe
        // calls.
        initializeOrFinish {
            val component: MyGroupsComponent = it.withModule(
                fragmentModule = FragmentModule(this),
                viewRefModule = MyGroupsViewRef(this)
            )

            adapter = component.adapter()
            presenter = component.presenter()
            resources = component.resources()
            session = component.session()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Kept so the presenter-driven setters can find the edit and remove items later.
        this.menu = menu
        inflater.inflate(R.menu.my_groups_menu, menu)

        // Edit starts highlighted; the remove item is only styled when setRemoveEnabled is called.
        styleMenuItem(menu.findItem(R.id.my_groups_edit), highlighted = true)
    }

    /**
     * Each handled id forwards to the presenter and returns true to mark the click consumed; other
     * ids fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            presenter?.onUpClicked()
            true
        }

        R.id.my_groups_edit -> {
            presenter?.onEditClicked()
            true
        }

        R.id.my_groups_remove -> {
            presenter?.onRemoveClicked()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_generic_refresh_list, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<RecyclerView>(R.id.recycler_view_list)) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // The qualified name picks the fragment's adapter field, not the RecyclerView property
            // being assigned.
            adapter = this@MyGroupsFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()

        // The presenter runs only while the fragment is resumed; stop in onPause pairs with this
        // call.
        presenter?.start()
    }

    override fun onPause() {
        super.onPause()

        presenter?.stop()
    }

    override fun setMenuTitle(title: String) {
        // Assigns plain text, so any color and size spans set earlier by styleMenuItem are
        // replaced.
        findRemoveItem()?.title = title
    }

    private fun findRemoveItem(): MenuItem? =
        menu?.findItem(R.id.my_groups_remove)

    override fun setEditVisible(visible: Boolean) {
        menu?.findItem(R.id.my_groups_edit)?.isVisible = visible
    }

    override fun setRemoveVisible(visible: Boolean) {
        findRemoveItem()?.isVisible = visible
    }

    override fun setRemoveEnabled(enabled: Boolean) {
        findRemoveItem().let {
            it?.isEnabled = enabled

            // The enabled flag also picks the color, so a disabled remove item takes the blue_200
            // color and an enabled one takes blue_A400.
            styleMenuItem(it, enabled)
        }
    }

    /**
     * Rebuilds the title as one span over its whole length. The color comes from highlighted, and
     * the size is 18 dp when large fonts are reported, otherwise 16 dp; the true argument makes
     * AbsoluteSizeSpan use dip units. A null session falls back to false through orElseGet.
     */
    private fun styleMenuItem(item: MenuItem?, highlighted: Boolean) {
        val string = SpannableString(item?.title.toString())

        string.setSpan(
            ForegroundColorSpan(resources!!.resources.getColor(if (highlighted) R.color.blue_A400 else R.color.blue_200)),
            0,
            string.length,
            0
        )

        string.setSpan(
            AbsoluteSizeSpan(if (session?.useLargeFonts().orElseGet { false }) 18 else 16, true),
            0,
            string.length,
            0
        )

        item?.title = string
    }

    override fun showModel(model: MyGroupsViewModel) {
        adapter?.setItems(model.items)

        // A null errorMessage clears the empty-state text; the mapper sets it only when there are
        // no rows or listing failed.
        requireView().findViewById<TextView>(R.id.no_items_text).text = model.errorMessage
    }

    override fun showRefreshing(refreshing: Boolean) {
        // Switches to the UI thread so the call works from any thread; it does nothing once the
        // fragment has no activity.
        activity?.runOnUiThread {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = refreshing
        }
    }

    override fun refreshes(): Observable<Boolean> {
        // Converts the RxJava 2 swipe stream to RxJava 3 and maps each swipe to true. The merged
        // just(true) triggers a first load on subscribe without any swipe. requireView means this
        // must be called while the view exists.
        return RxJavaBridge.toV3Observable(requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).refreshes())
            .map { true }
            .mergeWith(Observable.just(true))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Closes the screen that hosts the list. */
    override fun finish() {
        // Does nothing when the fragment is detached from its activity.
        activity?.finish()
    }
}
