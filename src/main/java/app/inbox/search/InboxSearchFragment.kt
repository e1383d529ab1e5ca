/*
 * Shows inbox conversation search results in a list and gives the presenter one stream of query
 * strings to search on. onCreate builds the list adapter and takes the presenter, conversation
 * repository, settings and connection source from the injected component. onCreateOptionsMenu then
 * creates the SearchView and calls subscribeToSearch, which merges reconnects, typing, swipe
 * refreshes, scroll paging and drops in the conversation count, each turned into the current query
 * text. The presenter answers through render and setLoading. The subscribed flag keeps one live
 * subscription per resume, and onPause stops the search and resets it so onResume can subscribe
 * again.
 */
package app.inbox.search

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.Conversation
import app.callstatus.BaseFragment
import app.chat.info.SpacerFactory as ChatMessageRouter
import app.chat.info.NetworkFactory as ChatRouterWrapper
import app.chat.info.LoadingFactory as ColorIndicatorList
import app.chat.info.StorageFactory as DirectedAtRule
import app.chat.info.DataFactory as DispatcherFactory
import app.chat.info.DialogFactory as EnableIfNonTrustedProxyAdapter
import app.chat.info.FragmentModule
import app.chat.info.ColorFactory as HeaderAdapterProvider
import app.chat.info.HeaderListAdapter
import app.chat.info.ScreenFactory as InboxDelegateFactory
import app.chat.info.DividerFactory as InboxGroupDelegateAdapter
import app.chat.info.ActionFactory as InboxViewHolderFactory
import app.chat.info.ViewFactory as ListAdapterProvider
import app.chat.info.TitleFactory as MediaViewHolderConfigRule
import app.chat.info.EmptyFactory as MessageItemAdapter
import app.chat.info.FooterFactory as MessageItemTypeResolver
import app.chat.info.SessionFactory as MessageViewHolder
import app.chat.info.ListFactory as MessageViewHolderFactory
import app.chat.info.ItemFactory as RuleCache
import app.chat.info.SectionFactory as SimpleItemAdapter
import app.chat.info.IconFactory as SingleSelectionStrategy
import app.chat.info.ConfigFactory as ViewHandlerProvider
import app.chat.info.HintFactory as ViewHandlerWrapper
import app.chat.info.TextFactory as ViewHolderConfigRule
import app.chat.info.ThemeFactory as ViewItemCache
import app.connection.XmppComponent
import app.connectivity.ConnectionStateSource
import app.contact.binder.GroupMembershipHandler
import app.conversation.ConversationCountMapper
import app.conversation.ConversationRepository
import app.conversation.search.SearchCategory
import app.coverage.CoverageRequestHandler
import app.coverage.PickerResources as PickerResourcesHolder
import app.di.core.providers.GroupErrorMessages
import app.directory2.DirectoryModelConverter
import app.directory2.DirectoryViewDependencies
import app.directory2.FavoriteService
import app.directory.patient.SearchModuleFactory
import app.inbox.TextCallback
import app.injection.AppComponentImpl
import app.settings.SettingsStore
import app.ui.common.FragmentDialogHelper
import app.ui.common.SpacingItemDecoration
import app.ui.filters.WhitespaceInputFilter
import app.util.orElseGet
import com.syvario.uc.R
import com.syvario.uc.ui.chat.ChatActivity
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import hu.akarnokd.rxjava3.bridge.RxJavaBridge

/**
 * Shows the inbox conversations matching a search query.
 */
class InboxSearchFragment : BaseFragment(), InboxSearchView, TextCallback {

    /**
     * Built in onCreate and attached to the recycler view in onViewCreated; render appends to its
     * items and clearResults empties them.
     */
    var adapter: HeaderListAdapter? = null

    /**
     * Receives the merged query stream in subscribeToSearch and is told by the lifecycle methods
     * to stop, reset paging and clear selection.
     */
    var presenter: InboxSearchContract? = null

    /**
     * Set only in onCreateOptionsMenu; until then subscribeToSearch returns without subscribing,
     * and every stream built there reads its query from this view.
     */
    var searchView: SearchView? = null

    /**
     * Needed by subscribeToSearch to watch conversation changes; while it is null that method
     * returns without subscribing.
     */
    var databaseHelper: ConversationRepository? = null

    /**
     * Read in onCreateOptionsMenu to pick the search field's font size.
     */
    var preferences: SettingsStore? = null

    /**
     * Dereferenced with !! in subscribeToSearch, so it must be set whenever the search view and
     * repository are present; also checked on each text change to decide whether to clear results.
     */
    var connectionState: ConnectionStateSource? = null

    /**
     * Guards against a second subscription: set to true after the stream is handed to the
     * presenter, and back to false in onPause.
     */
    var subscribed = false

    /**
     * Fed by the scroll listener when the end of the list is near. As a PublishSubject it drops
     * anything emitted while nothing is subscribed, and the timestamp itself is unused because
     * each emission is mapped to the query.
     */
    val pageSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<org.threeten.bp.Instant>()

    /**
     * Lowest conversation count seen so far. Starting at Long.MAX_VALUE lets the first count
     * through, and later counts pass only when they are strictly smaller. For example, 12 passes
     * and becomes the new value, then 15 is dropped and 10 passes.
     */
    var lastCount = java.lang.Long.MAX_VALUE

    /**
     * An empty label means there are results. The label holds the no-results text and is set in
     * both cases. With results, the list is shown and, when isAdded is set, extended with the new
     * items; with a non-empty label the list is cleared and hidden.
     */
    override fun render(viewModel: InboxSearchViewModel) {
        requireView().findViewById<TextView>(R.id.no_inbox_search_items_text).text = viewModel.label
        val haveItems = viewModel.label.isEmpty()
        if (haveItems) {
            if (viewModel.isAdded) {
                // Appends rather than replaces, so pages pile up until clearResults empties the
                // list.
                adapter?.items?.addAll(viewModel.items)
                adapter?.notifyDataSetChanged()
            } else {
                // Without new items the current list is only redrawn.
                adapter?.notifyDataSetChanged()
            }

            val view = requireView().findViewById<RecyclerView>(R.id.inbox_search_recycler_view)
            view.visibility = View.VISIBLE

        } else {
            // Also resets presenter paging, so an empty result leaves no paging state behind.
            clearResults()
            requireView().findViewById<RecyclerView>(R.id.inbox_search_recycler_view).visibility = View.GONE
        }
    }

    /**
     * Opens the chat screen for the chosen conversation; nothing happens if the fragment has no
     * activity.
     */
    override fun showText(conversationId: String) {
        activity?.startActivity(
            ChatActivity.createIntent(requireContext(),
            conversationId))
    }

    /**
     * Returns true when arguments exist but lack the key, and false when the fragment has no
     * arguments at all.
     */
    fun isSearchEnabled(): Boolean {
        return arguments?.getBoolean("searchEnabled", true) ?: false
    }

    /**
     * Called by the triggers that start over (typing while connected, swipe refresh, a drop in
     * conversation count) and by onResume and render. It resets presenter paging together with
     * emptying the list, so old rows and old paging do not mix with the next results.
     */
    fun clearResults() {
        presenter?.resetPaging()
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Builds the query stream once the SearchView and repository exist, and hands it to the
     * presenter with the category and the search-enabled flag. All five sources end in the current
     * query text, so the presenter sees only strings. Both onCreateOptionsMenu and onResume call
     * this, and the subscribed flag plus the null checks turn extra calls into no-ops.
     */
    fun subscribeToSearch() {
        if (subscribed) return
        // If onResume runs before the menu exists, this returns early, and the later call from
        // onCreateOptionsMenu subscribes.
        if (searchView == null || databaseHelper == null) return

        // Emits the query each time the XMPP connection turns on. Statuses are reduced to a
        // boolean, repeats are dropped, and only true passes; for example, true, true, false, true
        // yields two emissions.
        val connectionObservable = connectionState!!
            .observeState()
            .map(ValueExtractor)
            .distinctUntilChanged()
            .filter(BooleanPredicate)
            .map { searchView!!.query }

        // Emits each text change on the main thread. Results are cleared only while connected, so
        // while offline the previous results stay on screen as the text changes.
        val textObservable = RxJavaBridge.toV3Observable(searchView!!.queryTextChanges())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnEach {
                if (connectionState?.isConnected() == true) {
                    clearResults()
                }
            }

        // Each swipe-to-refresh gesture clears the list and emits the unchanged query again.
        val refreshObservable =
            RxJavaBridge.toV3Observable(
                (
                    requireView().findViewById<SwipeRefreshLayout>(R.id.inbox_search_swipe_refresh_layout)
                ).refreshes()
            )
                .doOnEach { clearResults() }
                .map { searchView!!.query }

        // Scroll paging emits the same query again without clearing results or resetting paging.
        val pageObservable = pageSubject
            .map { searchView!!.query }

        val repository = databaseHelper!!
        // Watches the Conversation URI and waits until 300 ms pass with no further change. It then
        // counts conversations, with the upstream subscribed on the io scheduler, and converts the
        // Publisher into an Observable.
        val conversationObservable = io.reactivex.rxjava3.core.Observable.fromPublisher(
            repository.rxContentObservable
                .observe(repository.databaseHelper.generateUri(Conversation::class.java))
                .debounce(300L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .map(ConversationCountMapper(repository))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        )
            .filter { count -> count < lastCount }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnEach { event ->
                // an error notification carries no count
                val value = event.value
                val count: Long = (value as Number).toLong()
                // Recording the count means later emissions must fall below it; the list is
                // cleared before the query goes out again.
                lastCount = count
                clearResults()
            }
            .map { searchView!!.query }

        // flatMap with the identity function and a concurrency limit of 5 subscribes to all five
        // sources at once, so this acts as a merge. With delayErrors set to false, an error from
        // any one source ends the combined stream.
        var characterObservable = io.reactivex.rxjava3.core.Observable.fromArray(
            connectionObservable,
            textObservable,
            refreshObservable,
            pageObservable,
            conversationObservable
        )
            .flatMap(io.reactivex.rxjava3.internal.functions.Functions.identity(), false, 5)
        // Subscription to the sources happens on the main thread, where the SearchView and
        // swipe-layout listeners get registered.
        characterObservable = characterObservable.subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        // The nullable result of parsing the category argument is passed to the presenter as it
        // is.
        val category: SearchCategory? = SearchCategory.fromString(arguments?.getString("category"))
        presenter?.search(category, isSearchEnabled(), characterObservable)
        // Set even when presenter is null, so no further attempt is made until onPause resets it.
        subscribed = true
    }

    /**
     * Posts to the UI thread so the presenter can call this from any thread; if the view is gone
     * by the time it runs, the update is skipped.
     */
    override fun setLoading(loading: Boolean) {
        activity?.runOnUiThread {
            view?.findViewById<SwipeRefreshLayout>(R.id.inbox_search_swipe_refresh_layout)
                ?.apply { isRefreshing = loading }
        }
    }

    /**
     * Builds the fragment's dependencies from the injected component, then asks for an options
     * menu, whose creation sets up the SearchView and starts the search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component returned by createEndpointConnection is cast to InboxSearchComponentImpl;
        // any other type throws ClassCastException.
        initializeOrFinish { xmppComponent: XmppComponent ->
            (xmppComponent.createEndpointConnection(
                FragmentModule(this), SearchFragmentHolder(this)
            ) as AppComponentImpl.ActivityComponentImpl.InboxSearchComponentImpl)
                .also { component ->
                    val callActivityComponent = component.activityComponent
                    val appComponent = callActivityComponent.appComponent

                    // The adapter is created once per fragment instance and must exist before
                    // onViewCreated attaches it to the recycler view.
                    adapter = HeaderListAdapter(
                        EnableIfNonTrustedProxyAdapter(
                            component.inboxActionHandlerProvider,
                            appComponent.uriUtilsProvider,
                            appComponent.colorResolverProvider,
                            appComponent.multiSelectCabControllerProvider,
                            component.activityProvider,
                            appComponent.analyticsProvider,
                            appComponent.selectedItemListProvider,
                            component.viewHolderFactoryHolderProvider
                        ),
                        ListAdapterProvider(component.inboxActionHandlerProvider),
                        InboxGroupDelegateAdapter(),
                        HeaderAdapterProvider(component.phoneLinkifierProvider),
                        ViewHandlerProvider(component.appsItemViewHolderProviderProvider),
                        ColorIndicatorList(),
                        InboxDelegateFactory(
                            component.directoryActionHandlerProvider,
                            component.directoryActionFactoryHolderProvider,
                            appComponent.selectionStateProvider,
                            appComponent.itemPopupProvider
                        ),
                        MessageItemAdapter(),
                        ViewHolderConfigRule(component.chatInfoActionHandlerProvider),
                        MediaViewHolderConfigRule(component.chatInfoActionHandlerProvider),
                        MessageViewHolderFactory(component.chatInfoActionHandlerProvider),
                        SingleSelectionStrategy(component.chatInfoActionHandlerProvider),
                        DispatcherFactory(component.chatInfoActionHandlerProvider),
                        ViewItemCache(component.chatInfoActionHandlerProvider),
                        MessageViewHolder(component.chatInfoActionHandlerProvider),
                        DirectedAtRule(component.chatInfoActionHandlerProvider),
                        RuleCache(component.actionHandlerProvider),
                        MessageItemTypeResolver(),
                        ChatRouterWrapper(appComponent.colorResolverProvider, component.subheaderActionHandlerProvider),
                        DirectoryViewDependencies(
                            appComponent.avatarUriUtilsProvider.get(),
                            component.directoryActionsProvider.get(),
                            component.rosterSearchListenerProvider.get(),
                            SearchModuleFactory(
                                callActivityComponent.patientLinkServiceProvider,
                                appComponent.settingsStoreProvider,
                                appComponent.analyticsProvider,
                                component.navigationServiceProvider,
                                appComponent.terminologyMapperProvider,
                                appComponent.conversationRepositoryProvider,
                                appComponent.conversationContextRepositoryProvider,
                                callActivityComponent.ephemeralJidFactoryProvider,
                                appComponent.loggerProvider
                            ),
                            appComponent.connectionStateSourceProvider.get(),
                            FavoriteService(
                                appComponent.xmppServiceConnectionProvider.get(),
                                appComponent.analyticsProvider.get()
                            ),
                            component.directorySelectionProvider.get(),
                            appComponent.selectionStateProvider.get(),
                            appComponent.messagingAvailabilityProvider.get(),
                            CoverageRequestHandler(
                                AppComponentImpl.coverageClient(appComponent),
                                component.coverageRequestServiceProvider.get(),
                                callActivityComponent.selfCreatedAlertTimerProvider.get(),
                                appComponent.contactRepositoryProvider.get(),
                                PickerResourcesHolder(appComponent.resourcesProvider.get()),
                                FragmentDialogHelper(component.fragmentManagerProvider.get()),
                                component.navigationServiceProvider.get(),
                                appComponent.eventBusProvider.get(),
                                callActivityComponent.connectionProvider.get(),
                                appComponent.loggerProvider.get()
                            ),
                            callActivityComponent.ephemeralJidFactoryProvider.get(),
                            appComponent.eventDialogStateProvider.get(),
                            GroupMembershipHandler(
                                callActivityComponent.myGroupsHandlerProvider.get(),
                                FragmentDialogHelper(component.fragmentManagerProvider.get()),
                                appComponent.eventDialogStateProvider.get(),
                                GroupErrorMessages(
                                    appComponent.resourcesProvider.get()
                                ),
                                appComponent.focusKeyHolderProvider.get(),
                                appComponent.loggerProvider.get()
                            ),
                            appComponent.focusKeyHolderProvider.get(),
                            DirectoryModelConverter(),
                            component.departmentGroupSelectionManagerProvider.get(),
                            component.dialerHandlerProvider.get(),
                            component.navigationServiceProvider.get(),
                            appComponent.loggerProvider.get(),
                            component.snackbarHelperProvider.get(),
                            appComponent.itemPopupProvider.get(),
                            appComponent.settingsStoreProvider.get(),
                            appComponent.analyticsProvider.get(),
                            callActivityComponent.conversationServiceProvider.get(),
                            appComponent.conversationRepositoryProvider.get(),
                            appComponent.lastVisibleConversationHolderProvider.get(),
                            appComponent.xmppServiceConnectionProvider.get()
                        ),
                        ChatMessageRouter(),
                        SimpleItemAdapter(),
                        InboxViewHolderFactory(component.noOpConsumerProvider),
                        ViewHandlerWrapper(),
                        appComponent.avatarLoaderProvider.get(),
                        appComponent.relativeDateFormatterProvider.get(),
                        appComponent.loggerProvider.get()
                    )
                    // These assignments make subscribeToSearch possible: without databaseHelper it
                    // returns early, and without connectionState its !! would throw.
                    presenter = component.presenterProvider.get()
                    component.inboxSearchFragmentProvider.get()
                    databaseHelper = appComponent.conversationRepositoryProvider.get()
                    preferences = appComponent.settingsStoreProvider.get()
                    connectionState = appComponent.connectionStateSourceProvider.get()
                }
        }
        setHasOptionsMenu(true)
    }

    /**
     * Creates and configures the SearchView from the menu's action view and applies an initial
     * query from the arguments. It subscribes last, because the search streams need the
     * SearchView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_menu, menu)

        val searchMenuItem = menu.findItem(R.id.action_search)
        // When search is disabled the item is hidden, but its action view is still configured and
        // the search still subscribes.
        if (!isSearchEnabled()) {
            searchMenuItem.isVisible = false
        } else if (searchMenuItem != null) {
            searchMenuItem.expandActionView()
        }

        searchView = searchMenuItem?.actionView as SearchView
        searchView?.apply {
            queryHint = getString(R.string.inbox_search_conversations)
            // Kept expanded so the text field shows at once instead of a search icon.
            isIconified = false
            setIconifiedByDefault(false)

            // The close button sets the query to empty without submitting and tells the presenter
            // the search was cancelled; the empty text still reaches the text-change stream.
            findViewById<ImageView>(R.id.search_close_btn)?.setOnClickListener {
                searchView?.setQuery("", false)
                presenter?.onSearchCanceled()
            }
            // The searchable configuration comes from the host activity's component; without an
            // activity or SearchManager this step is skipped.
            val searchManager =
                activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
            searchManager?.let {
                searchView?.setSearchableInfo(it.getSearchableInfo(activity?.componentName))
            }
        }

        val searchEditText = searchView?.findViewById<EditText>(R.id.search_src_text)
        // Replaces any existing input filters with the whitespace filter alone.
        searchEditText?.filters = arrayOf<InputFilter>(WhitespaceInputFilter())
        // Uses 18 dip for large fonts and 16 dip otherwise; FalseSupplier supplies the fallback of
        // false.
        val fontSize = if (preferences?.useLargeFonts().orElseGet(FalseSupplier)) 18f else 16f
        searchEditText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        searchView?.findViewById<View>(R.id.search_plate)?.setBackgroundColor(-1)


        // A query passed in the arguments is put into the field without submitting, before the
        // streams subscribe.
        var query = arguments?.getString("SEARCHQUERYTERM")

        if (query == null) {
            query = ""
        }
        if (query.isNotEmpty()) {
            searchView?.setQuery(query, false)
        }

        subscribeToSearch()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.inbox_search_fragment, container, false)
    }

    /**
     * Stops the search and clears selection, then resets subscribed so onResume subscribes again
     * with a fresh stream.
     */
    override fun onPause() {
        super.onPause()
        presenter?.stopSearch()
        presenter?.clearSelection()
        subscribed = false
    }

    /**
     * Clears stale results before subscribing again; on first show subscribeToSearch may return
     * early here until the menu supplies the SearchView.
     */
    override fun onResume() {
        super.onResume()
        clearResults()
        subscribeToSearch()
    }

    /**
     * Sets up the recycler view with a linear layout, the adapter from onCreate, spacing, and a
     * scroll listener that drives paging.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.inbox_search_recycler_view)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.inbox_search_recycler_view)
            .adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.inbox_search_recycler_view)
            .addItemDecoration(SpacingItemDecoration(context))
        requireView().findViewById<RecyclerView>(R.id.inbox_search_recycler_view).addOnScrollListener(
         object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reads the adapter position of the last attached child to see how close the
                    // list is to its end.
                    val layoutManager = recyclerView.layoutManager!!
                    if (layoutManager.childCount > 0) {
                        val view = layoutManager.getChildAt(layoutManager.childCount - 1)
                        val adapterPosition = layoutManager.getPosition(view!!)
                        val adapter = recyclerView.adapter
                        // request the next page once the last two items are reached
                        if (adapterPosition >= adapter!!.itemCount - 2) {
                            // Fires on every scroll event while near the end, so one fling can
                            // send several page requests. Example: with 20 items, position 18 or
                            // higher triggers it, since 18 >= 20 - 2.
                            pageSubject.onNext(org.threeten.bp.Instant.ofEpochMilli(System.currentTimeMillis()))
                        }
                    }
                }
            }
        )
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
