/*
 * Shows a conversation's participants in a list, with an add-participant button and
 * pull-to-refresh. Dependencies are injected in onCreate from the "args" bundle entry. Lifecycle
 * and button events go to the Presenter, and refresh gestures come out as an Observable of
 * actions. The presenter drives the screen back through the ChatInfoView setters and
 * showParticipants/showStatus. The add button's tag holds the last loading flag, so
 * setLoadingVisible and the click handler share state through the view.
 */
package app.chat.info2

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
import app.chat.info.RecyclerViewViewModel
import app.connectivity.SnackbarDisplay
import app.connectivity.SnackbarHelper
import app.inbox.RibbonStateStore
import app.roster.search.AvatarLoader
import app.roster.search.RosterScrollListener
import app.ui.common.DividerItemDecoration
import app.util.SafeClickListener
import app.util2.ViewUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.syvario.uc.R
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

/**
 * Every injected field stays null when no "args" were supplied, so each use goes through a
 * null-safe call.
 */
class ItemModel : BaseFragment(), ChatInfoView {

    @Inject
    @JvmField
    var avatarLoader: AvatarLoader? = null

    @Inject
    @JvmField
    var adapter: HeaderListAdapter? = null

    @Inject
    @JvmField
    var listener: Presenter? = null

    @Inject
    @JvmField
    var impressionTracker: RibbonStateStore? = null

    @Inject
    @JvmField
    var snackbarHelper: SnackbarHelper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeOrFinish { activityComponent ->
            val args = arguments?.getParcelable<ChatInfoFragmentArguments>("args")
            // Without args nothing is injected, and the fragment runs with no presenter, adapter
            // or avatar loader.
            if (args != null) {
                activityComponent.createAuthenticator(
                        FragmentModule(this),
                        ChatInfoFragmentHolder(this, args))
                        .inject(this)
            }
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {


        return inflater.inflate(R.layout.fragment_conversation_info, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Resumes avatar requests tagged "avatar" before telling the presenter, so loads can restart
     * while the list becomes active again.
     */
    override fun onResume() {
        super.onResume()

        avatarLoader?.picasso?.resumeTag("avatar")

        listener?.onResumed()
    }

    /**
     * Cancel any pending requests for avatars.
     */
    override fun onPause() {
        super.onPause()

        // The presenter is told first, then in-flight avatar requests are cancelled, mirroring
        // onResume in reverse.
        listener?.onPaused()

        avatarLoader?.cancelRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            findViewById<RecyclerView>(R.id.chat_info_list).apply {
                // This uses the fragment's context and adapter rather than the RecyclerView's own,
                // which the `apply` receiver would otherwise pick.
                layoutManager = LinearLayoutManager(this@ItemModel.context, LinearLayoutManager.VERTICAL, false)

                adapter = this@ItemModel.adapter

                // Decorator
                this@ItemModel.context?.let { addItemDecoration(DividerItemDecoration(it)) }

                // The scroll listener gets the avatar loader and impression store, either of which
                // may be null if injection was skipped.
                addOnScrollListener(RosterScrollListener(avatarLoader, impressionTracker))
            }

            findViewById<FloatingActionButton>(R.id.add_participant).apply {
                // The tag is the last flag passed to setLoadingVisible. Before the first call it
                // is null, so the presenter receives true.
                setOnClickListener(
                        SafeClickListener(action = {
                    listener?.onAddParticipantClicked(tag as? Boolean ?: true)
                }))
            }
        }

    }

    override fun setLoadingVisible(isVisible: Boolean) {
        // requireView throws if the view is gone, so this must only be called between
        // onViewCreated and onDestroyView.
        requireView().findViewById<FloatingActionButton>(R.id.add_participant).apply {
            alpha = ViewUtils.dimAlpha(isVisible)
            // The tag is stored for the click handler in onViewCreated to read.
            tag = isVisible
        }
    }

    /**
     * Unlike the other setters, this uses the nullable view, so it does nothing when no view
     * exists.
     */
    override fun setEmptyStateVisible(emptyStateVisible: Boolean) {
        if (emptyStateVisible) {
            view?.findViewById<FloatingActionButton>(R.id.add_participant)
                    ?.show()
        } else {
            view?.findViewById<FloatingActionButton>(R.id.add_participant)
                    ?.hide()
        }

    }

    /**
     * The refresh spinner is reused as the error indicator: true keeps it spinning and false stops
     * it.
     */
    override fun setErrorVisible(errorVisible: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).apply {
            isRefreshing = errorVisible
        }

    }

    override fun observeActions(): Observable<Any> {
        // refreshes() emits RxJava 2 events, so they are bridged to RxJava 3 first. The view must
        // exist when this is subscribed, and RxBinding takes subscriptions on the main thread only.
        return RxJavaBridge.toV3Observable(requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).refreshes())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(ClickMapper)
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * A null list becomes empty and null rows are dropped, so the adapter only ever gets non-null
     * items.
     */
    override fun showParticipants(items: List<RecyclerViewViewModel?>?) {
        adapter?.setItems(items.orEmpty().filterNotNull())
    }

    override fun showStatus(snackbarDisplay: SnackbarDisplay) {
        // requireView throws if this is called after the view has been destroyed.
        snackbarHelper?.showSnackbarDisplay(requireView(), snackbarDisplay)
    }

    // Turns each pull-to-refresh event into a generic action
    object ClickMapper : Function<Unit, Any> {
        /**
         * Each call returns a fresh object, so no two refresh actions compare equal.
         */
        override fun apply(ignore: Unit): Any {
            return Any()
        }
    }
}
