/*
 * Shows a searchable, paged directory list inside a fragment and serves as the view that an
 * injected presenter drives. newInstance packs the list's settings into the arguments bundle, and
 * the dataType, args, showConfirm and conversationId getters read them back with defaults.
 * onCreate injects the fields, and onActivityCreated wires the recycler, paging scroll listener,
 * click, key and focus listeners. onResume asks the presenter to load, enables the action bar from
 * two status streams and registers with screenTracker; onPause undoes this in the opposite
 * direction. A selected item either reloads this list in place or becomes a DisplayListUpdateEvent
 * that drives navigation and is posted.
 */
package app.directory.ui

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.info.RecyclerViewViewModel as DirectoryListItem
import app.chat.info.FragmentModule
import app.chat.info.HeaderListAdapter
import app.callstatus.BaseFragment
import app.common.loading.RibbonViewType
import app.roster.search.AvatarLoader
import app.roster.search.RosterScrollListener as PagingScrollListener
import app.ui.common.EventDialogState
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.roster.search4.RosterScope as SearchResultType
import app.directory2.ContactSelectionCallback
import app.directory2.DirectoryNavigator
import app.directory2.UserActionArguments
import app.directory2.actions.ActionListener
import app.directory2.action.DirectoryAction
import app.event.EventBusWrapper
import app.inbox.RibbonStateStore
import app.directory3.DirectoryDialogFragment
import app.directory3.DirectoryView
import app.directory3.ShowConfirmation
import app.ui.Analytics
import app.device.view.toVisibility
import app.device.view.toAlpha
import app.util.SafeClickListener
import app.util.orElse
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.widget.textChanges
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.view.ClearableEditText
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_directory_view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.renew

class DirectoryFragment : BaseFragment(), DirectoryPagerView, SwipeRefreshLayout.OnRefreshListener, ContactSelectionCallback, ClearableEditText.EventHandler,
    ActionListener {

    companion object {
        /**
         * Stores all four values, nulls included, under fixed keys; the getters near the end of
         * the class read the same keys, so a renamed key must change in both places or the getter
         * silently falls back to its default.
         */
        fun newInstance(args: UserActionArguments?, directoryDataTypes: DirectoryDataTypes?, conversationId: String?, showConfirmation: ShowConfirmation?): DirectoryFragment {
            val bundle = Bundle().apply {
                putParcelable("ARGS", args)
                putSerializable("DATA_TYPE", directoryDataTypes)
                putString("CONVERSATION_ID", conversationId)
                putParcelable("SHOW_CONFIRM", showConfirmation)
            }
            return DirectoryFragment().also {
                it.arguments = bundle
            }
        }

        /** Walks up the parent fragments to the directory dialog that hosts this list. */
        fun findDirectoryActivity(fragment: Fragment?): DirectoryDialogFragment? = when (fragment) {
            // The recursion ends here with null when no fragment in the parent chain is a
            // DirectoryDialogFragment.
            null -> null
            is DirectoryDialogFragment -> fragment
            else -> findDirectoryActivity(fragment.parentFragment)
        }
    }

    /**
     * Filled by injection in onCreate; every use in this class tolerates null.
     */
    @Inject
    @JvmField
    var adapter: HeaderListAdapter? = null

    /**
     * Receives loadDirectory, showUserActions, onActionSelected and onClear from this view's
     * lifecycle and user input.
     */
    @Inject
    @JvmField
    var presenter: SearchCallbacks? = null

    /**
     * Shared with the scroll listener for paging, and its requests are cancelled on both resume
     * and pause.
     */
    @Inject
    @JvmField
    var pagingController: AvatarLoader? = null

    /**
     * Its isXmppConnected state enables or disables the non-calling actions of the action bar
     * while resumed.
     */
    @Inject
    @JvmField
    var secondarySource: ConnectionStateSource? = null

    /**
     * Its isCallReady status enables or disables the calling actions of the action bar while
     * resumed.
     */
    @Inject
    @JvmField
    var primarySource: VoiceStatusService? = null

    /**
     * Being lateinit, reading it before injection throws; it mirrors whether progress_spinner is
     * visible.
     */
    @Inject
    lateinit var spinnerService: EventDialogState

    /**
     * Registered in onResume and unregistered in onPause, so onMessageEvent only runs while
     * resumed; also carries DisplayListUpdateEvent posts.
     */
    @Inject
    @JvmField
    var screenTracker: EventBusWrapper? = null

    @Inject
    @JvmField
    var analytics: Analytics? = null

    /**
     * When null, tryFireBreadCrumbUpdateEvent returns without navigating.
     */
    @Inject
    @JvmField
    var actionDispatcher: DirectoryNavigator? = null

    /**
     * onPause disposes this, and a disposed CompositeDisposable disposes anything added later at
     * once, so onResume swaps in the result of renew() before adding subscriptions.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    @JvmField
    var repository: RibbonStateStore? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a cloned inflater wrapped in the light theme styles this layout with
        // that theme whatever the activity's theme is.
        val clonedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_Syvario_Light))
        return clonedInflater.inflate(R.layout.fragment_directory_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the adapter's own subscriptions together with the view they bind to.
        adapter?.disposables?.dispose()

        // Hiding the activity's keyboard is delayed by 100 ms and posted on the view that is
        // going away; if no view exists any more, nothing is hidden.
        getView()?.postDelayed({
            baseActivity?.refreshTask?.hideKeyboard()
        }, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens here, before onActivityCreated and onResume read the injected fields.
        initializeOrFinish { component ->
            component.createDirectoryComponent(FragmentModule(this), DirectoryModule(this, this)).inject(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skips all view wiring while the activity is finishing; onResume uses the same guard.
        if (isActivityFinishing()) return

        directory_recycler_view.adapter = adapter
        directory_recycler_view.layoutManager = LinearLayoutManager(activity)
        directory_swipe_refresh_layout.setOnRefreshListener(this)
        // Scrolling hands paging work to pagingController together with repository.
        directory_recycler_view.addOnScrollListener(PagingScrollListener(pagingController, repository))
        directory_search_context.visibility = View.GONE
        context_icon.setOnClickListener(SafeClickListener({ activity?.onBackPressed() }))
        directory_search_context.setOnClickListener(SafeClickListener({ activity?.onBackPressed() }))
        // A tap on the context's name opens or closes its actions; a long press on the context acts
        // on it as a tap on its row does.
        context_name.setOnClickListener(SafeClickListener(unnamed.DirectoryActionsFunction(0, this)))
        // Returning true consumes the long press, so a long press does not also fire the
        // back-press click listener set above.
        directory_search_context.setOnLongClickListener { unnamed.DirectoryActionsFunction(1, this).invoke(); true }
        directory_search_text.onFocusChangeListener = FocusLossListener(this)
        // One key handler serves both the search field and the root view, so keys reach it
        // whichever of them has focus.
        val keyClickHandler: KeyHandlerHolder = KeyHandlerHolder(this)
        directory_search_text.setOnKeyListener(KeyListenerAdapter(keyClickHandler))
        // The root view is made focusable in touch mode so the requestFocus at the end of onResume
        // can give it focus and its key listener receives keys.
        view?.apply {
            isFocusableInTouchMode = true
            setOnKeyListener(KeyListenerAdapter(keyClickHandler))
        }
        directory_search_text.setEventHandlerDelegate(this)
        context_select_checkbox.setOnCheckedChangeListener(CheckedChangeListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (isActivityFinishing()) return
        screenTracker?.register(this)
        // Pending paging requests are cancelled before a fresh load is requested.
        pagingController?.cancelRequests()

        presenter?.loadDirectory(dataType, args, conversationId, showConfirm)
        disposables = disposables.renew()
        with(this.disposables) {
            primarySource?.let {
                // The empty error handler ends the subscription without a crash, leaving the
                // action bar in its last enabled state.
                add(it.getStatusObservable().observeOn(AndroidSchedulers.mainThread())
                    .map { status -> status.isCallReady }
                    .subscribe({ enabled -> directory_actions_bar.setCallingActionsEnabled(enabled) }, { }))
            }
            secondarySource?.let {
                add(it.observeState().observeOn(AndroidSchedulers.mainThread())
                    .map { status -> status.isXmppConnected }
                    .subscribe({ enabled -> directory_actions_bar.setNonCallingActionsEnabled(enabled) }, { }))
            }
        }

        // The adapter learns the current data type and arguments after the presenter has been
        // asked to load them.
        adapter?.setDataType(dataType, args)
        presenter?.showUserActions(dataType, args)

        view?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        // Runs in the reverse direction of onResume: presenter cleared, requests cancelled,
        // subscriptions disposed, then unregistered.
        presenter?.onClear()
        pagingController?.cancelRequests()
        disposables.dispose()
        screenTracker?.unregister(this)
    }

    override fun setEditMode(enabled: Boolean) {
        context_select_checkbox?.isChecked = enabled
    }

    override fun setEditModeVisibility(visible: Boolean) {
        context_select_checkbox?.visibility = visible.toVisibility()
    }

    override fun onRefresh() {
        // Repeats the onResume load; the spinner flag is set in a posted runnable, which runs
        // after the current callback and is skipped if the layout is gone by then.
        presenter?.loadDirectory(dataType, args, conversationId, showConfirm)
        adapter?.setDataType(dataType, args)
        directory_swipe_refresh_layout?.post {
            directory_swipe_refresh_layout?.isRefreshing = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RibbonViewType) {
        // Loading shows and Loaded hides the spinner; any other value leaves it as it was, yet
        // shown is always recomputed from the actual visibility.
        if (event == RibbonViewType.Loading) {
            progress_spinner.visibility = View.VISIBLE
        } else if (event == RibbonViewType.Loaded) {
            progress_spinner.visibility = View.GONE
        }
        spinnerService.shown = progress_spinner.visibility == View.VISIBLE
    }

    override fun setRefreshing(refresh: Boolean) {
        if (refresh) showRefreshing() else stopRefreshing()
    }

    override fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    override fun onItemsSelected(staffViewModel: DirectoryModel.StaffViewModel, positions: IntArray) {
        // Redraws only the given rows; for positions [2, 5] that is two notifyItemChanged calls.
        positions.forEach { adapter?.notifyItemChanged(it) }
    }

    override fun onItemsDeselected(staffViewModel: DirectoryModel.StaffViewModel, positions: IntArray) {
        positions.forEach { adapter?.notifyItemChanged(it) }
    }

    override fun setVisible(visible: Boolean) {
        view?.visibility = visible.toVisibility()
    }

    override fun showSearchHint() {
        directory_search_text.setHint(R.string.directory_search_hint)
    }

    override fun dismissDialogs() {
        progress_spinner.visibility = View.GONE
        spinnerService.shown = false
    }

    override fun stopRefreshing() {
        directory_swipe_refresh_layout?.isRefreshing = false
    }

    override fun showRefreshing() {
        directory_swipe_refresh_layout?.post {
            directory_swipe_refresh_layout?.isRefreshing = true
        }
    }

    override fun showSearchResults(contacts: List<DirectoryListItem>) {
        adapter?.setItems(false, contacts)
    }

    override fun hideProgress() {
        // Only makes the search context row visible; the progress spinner is not touched here.
        directory_search_context.visibility = View.VISIBLE
    }

    override fun showMessage(message: String?) {
        // Messages are shown as the search field's hint, not as text.
        directory_search_text.hint = message
    }

    override fun showError(error: String?) {
        // Errors replace the text of the empty-list label.
        no_directory_items_text.text = error
    }

    override fun showStaffContext(staffModel: DirectoryModel.StaffViewModel, presetTextSizes: IntArray) {
        // Set data for arguments
        args.directoryModel = staffModel

        setContextName(staffModel.fullName, presetTextSizes)
        staffModel.icon?.let { iconId ->
            context_icon.setImageResource(iconId)
        }

        val subheadFirst = staffModel.subhead1
        // Subheads are parsed as HTML; a null subhead stays null and clears the text.
        val subhead1 = subheadFirst?.let { Html.fromHtml(it) }.orElse<Spanned?> { null }
        val subheadSecond = staffModel.subhead2
        val subhead2 = subheadSecond?.let { Html.fromHtml(it) }.orElse<Spanned?> { null }
        // False only for a UNIT model shown with MY_PATIENT_DATA; a UNIT under STAFF_DATA, for
        // example, still shows both subheads.
        val showAttributes = staffModel.type != RosterSearchItem.RosterItemType.UNIT || dataType != DirectoryDataTypes.MY_PATIENT_DATA
        context_members_count.text = subhead1
        context_members_count_availability.text = subhead2
        context_members_count_availability.visibility = showAttributes.toVisibility()
        context_members_count.visibility = showAttributes.toVisibility()
    }

    override fun showContext(staffViewModel: DirectoryModel.StaffViewModel, presetTextSizes: IntArray) {
        // In the PATIENT context the counts and patient fields are hidden and only name and icon
        // are shown; otherwise clearSearch makes everything visible before showStaffContext may
        // hide the counts again.
        if (args.userActionContext == UserActionContext.PATIENT) {
            context_icon.visibility = View.GONE
            context_members_count.visibility = View.GONE
            context_members_count_availability.visibility = View.GONE
            hidePatientFields()
            context_members_count.visibility = View.GONE
            context_members_count_availability.visibility = View.GONE
            setContextName(staffViewModel.fullName, presetTextSizes)
            staffViewModel.icon?.let { iconId ->
                context_icon.setImageResource(iconId)
            }
            context_icon.visibility = View.VISIBLE
        } else {
            hidePatientFields()
            clearSearch()
            showStaffContext(staffViewModel, presetTextSizes)
        }
    }

    override fun clearSearch() {
        // Restores only the visibility of the context row's views; the search text is not cleared.
        context_name.visibility = View.VISIBLE
        context_icon.visibility = View.VISIBLE
        context_members_count.visibility = View.VISIBLE
        context_members_count_availability.visibility = View.VISIBLE
    }

    override fun hidePatientFields() {
        context_patient_room_number.visibility = View.GONE
        context_patient_mrn.visibility = View.GONE
        context_patient_gender.visibility = View.GONE
        context_patient_dob.visibility = View.GONE
    }

    override fun setEditModeEnabled(enabled: Boolean) {
        context_select_checkbox.isEnabled = enabled
        context_select_checkbox.alpha = enabled.toAlpha()
    }

    override fun hideSearchContext() {
        directory_search_context.visibility = View.GONE
    }

    override fun getSearchQueryObservable(): Observable<CharSequence> {
        // textChanges emits the current text on subscription and then each change; debouncing 300
        // ms means typing "a" then "ab" within that time emits only "ab", and each emission first
        // puts the adapter into its loading state with no items.
        val keystrokeObservable = RxJavaBridge.toV3Observable(directory_search_text.textChanges())
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { adapter?.setItems(true, emptyList()) }
        // A swipe refresh re-emits the current search text so the query reruns without typing.
        val refreshObservable = RxJavaBridge.toV3Observable(directory_swipe_refresh_layout.refreshes())
                .doOnNext { adapter?.setItems(true, emptyList()) }
                .map<CharSequence> { directory_search_text.text }
        // RxBinding sources must be subscribed on the main thread, hence subscribeOn the main
        // scheduler for the merged stream.
        return Observable.merge(keystrokeObservable, refreshObservable).subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun showDirectoryActions(supportedActions: List<DirectoryAction>) {
        directory_actions_bar.setActionListener(this@DirectoryFragment)
        directory_actions_bar.setSupportedActions(supportedActions)
    }

    override fun onEvent(event: ClearableEditText.Event?) {
        // Focus logs SearchStart, clearing logs SearchCanceled, and any other event, or null, is
        // ignored.
        when (event) {
            ClearableEditText.Event.GET_FOCUS_EVENT -> {
                analytics?.logEvent("SearchStart")
            }
            ClearableEditText.Event.CLEAR_SEARCH_TEXT_EVENT -> {
                analytics?.logEvent("SearchCanceled")
            }
            else -> {}
        }

    }

    override fun onItemSelected(item: DirectoryModel, directoryDataTypes: DirectoryDataTypes?) {
        // A known data type navigates through a DisplayListUpdateEvent; null drills into the item
        // in place by storing it in args and reloading the same data type.
        if (directoryDataTypes != null) {
            if (directoryDataTypes == DirectoryDataTypes.UNITS_EXPANDED_DATA) {
                analytics?.trackScreenView("ViewUnitInfo")
            } else if (directoryDataTypes == DirectoryDataTypes.GROUP_EXPANDED_DATA) {
                analytics?.trackScreenView("ViewGroupInfo")
            }
            val listItemSelectedEvent = DisplayListUpdateEvent(directoryDataTypes, item, args, showConfirm)
            // Navigation runs before the post, and a navigation failure is only logged, so the
            // event is still posted.
            tryFireBreadCrumbUpdateEvent(listItemSelectedEvent)
            screenTracker?.post(listItemSelectedEvent)
        } else {
            args.directoryModel = item
            presenter?.loadDirectory(dataType, args, conversationId, showConfirm)
            adapter?.setDataType(dataType, args)
        }
    }

    override fun onContactSelected(term: String, secondaryText: String, type: SearchResultType, displayName: String, item: DirectoryModel) {
        if (adapter != null) {
            // the result kind and the item's type decide which list gets expanded
            when (type.ordinal) {
                1, 2 -> {
                    val types = when (item.type.ordinal) {
                        2, 8 -> DirectoryDataTypes.GROUP_EXPANDED_DATA
                        3 -> DirectoryDataTypes.UNITS_EXPANDED_DATA
                        else -> null
                    }
                    onItemSelected(item, types)
                }
                3 -> onItemSelected(item, DirectoryDataTypes.PATIENT_CARE_TEAM_DATA)
            }
        }
    }

    override fun setLoadingIndicator(show: Boolean) {
        // Toggles the search layout, not a progress view.
        directory_search_layout.visibility = show.toVisibility()
    }

    override fun onDirectoryAction(action: DirectoryActionFactory.DirectoryActionType, selected: Boolean) {
        // Deselections are ignored; only selected actions reach the presenter.
        if (selected) {
            presenter?.onActionSelected(action, args)
        }
    }

    override fun showEmptyState() {
        // Hides the action bar and its actions and collapses it.
        directory_actions_bar.visibility = View.GONE
        directory_actions_bar.collapse(true)
        directory_actions_bar.collapse(true)
        directory_actions_bar.actions.visibility = View.GONE
    }

    override fun setSearchEnabled(enabled: Boolean) {
        // Shows and expands the action bar before applying the enabled flag.
        directory_actions_bar.visibility = View.VISIBLE
        directory_actions_bar.expand()
        directory_actions_bar.setActionBarEnabled(enabled)
    }

    /**
     * Checks the given fragment itself first, then each parent, returning the first that
     * implements DirectoryView or null.
     */
    fun findHostAncestor(fragment: Fragment?): DirectoryView? = when (fragment) {
        null -> null
        is DirectoryView -> fragment
        else -> findHostAncestor(fragment.parentFragment)
    }

    val dataType: DirectoryDataTypes
        get() = arguments?.getSerializable("DATA_TYPE") as? DirectoryDataTypes ?: DirectoryDataTypes.STAFF_DATA

    val showConfirm: ShowConfirmation?
        get() = arguments?.getParcelable("SHOW_CONFIRM")

    val args: UserActionArguments
        get() = (arguments?.getParcelable<UserActionArguments>("ARGS")) ?: UserActionArguments(UserActions.ACTION_START_ONE_ON_ONE_CHAT, UserActionContext.STAFF, null)

    val conversationId: String
        get() = (arguments?.getString("CONVERSATION_ID")) ?: ""

    fun setContextName(contextName: String?, contextNameSize: IntArray) {
        context_name.text = contextName
        // The preset sizes are read as pixels.
        context_name.setAutoSizeTextTypeUniformWithPresetSizes(contextNameSize, TypedValue.COMPLEX_UNIT_PX)
    }

    private fun tryFireBreadCrumbUpdateEvent(listItemSelectedEvent: DisplayListUpdateEvent) {
        // A null dispatcher skips navigation; onItemSelected still posts the event.
        val actionDispatcher = this.actionDispatcher ?: return
        try {
            val args = listItemSelectedEvent.userActionArgs
            // Only a PATIENT context opening the patient care team runs the argument's user action
            // on the model directly; every other case opens a directory fragment for the event.
            val isPatientCareTeam = args.userActionContext == UserActionContext.PATIENT && listItemSelectedEvent.directoryDataTypes == DirectoryDataTypes.PATIENT_CARE_TEAM_DATA
            if (isPatientCareTeam)
                actionDispatcher.performUserAction(listItemSelectedEvent.directoryModel, args.action)
            else
                actionDispatcher.showDirectoryFragment(listItemSelectedEvent)
        } catch (e: Throwable) {
            // Any failure, errors included, is logged and swallowed so the selection flow
            // continues.
            Log.e("DirectoryFragment", "Navigation for the selected list failed", e)
        }

    }
}
