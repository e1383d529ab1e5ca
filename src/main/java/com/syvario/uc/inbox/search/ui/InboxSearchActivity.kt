/*
 * Hosts an inbox search screen. onCreate reads the extras that createIntent writes and sets up the
 * toolbar and a one-tab ribbon. It then places an InboxSearchFragment whose arguments carry those
 * values and any saved search term. Finally it fills the BaseActivity fields from a search
 * container and subscribes to the shared SearchTermSubject, so searchTerm keeps the latest term.
 * onSaveInstanceState writes that term under "SEARCHQUERYTERM", and the next onCreate hands it
 * back to the fragment.
 */
package com.syvario.uc.inbox.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.Toolbar
import app.callstatus.BaseActivity
import app.chat.info.AppModule
import app.chat.info.ParticipantRole
import app.conversation.search.SearchCategory
import app.inbox.search.InboxSearchFragment
import app.inbox.search.SearchTermSubject
import app.ui.ScreenName
import app.util.orElseGet
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.RibbonTabLayout
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class InboxSearchActivity : BaseActivity() {

    lateinit var searchTermObservable: SearchTermSubject

    /**
     * The subscription writes this on an IO thread, and onSaveInstanceState reads it on the main
     * thread, so it is volatile; it stays null until the subject emits.
     */
    @Volatile
    var searchTerm: String? = null
    var restoredSearchTerm: String? = null

    /**
     * Starts as an empty disposable so onCreate can dispose it without a check before subscribing.
     */
    var disposable: Disposable = Disposable.empty()

    companion object {
        // The title and category extras are added only when non-null, while enabled is always
        // written; the keys match those read in onCreate.
        fun createIntent(context: Context, title: String?, category: SearchCategory?, enabled: Boolean) =
            Intent(context, InboxSearchActivity::class.java).apply {
                title?.let {
                    putExtra("title", title)
                }

                category?.let {
                    putExtra("category", category.string)
                }

                putExtra("enabled", enabled)
            }
    }

    override fun getThemeConfig() = ScreenName.InboxSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inbox_search_activity)

        val searchToolbar = findViewById<Toolbar>(R.id.search_view)
        setSupportActionBar(searchToolbar)
        val title = intent.getStringExtra("title")
        // Common menu actions are added only when a title extra was passed.
        title ?.let { addCommonMenuActions() }

        supportActionBar ?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(title)
        }

        // A parsed category gives the ribbon a single tab labelled for it. The trailing Unit keeps
        // the let result non-null even if getTabAt(0) returns null. The orElseGet block, which
        // hides the ribbon, is chained on the null that ?.let yields when no category parses.
        SearchCategory.fromString(intent.getStringExtra("category"))?.let {
            findViewById<RibbonTabLayout>(R.id.inbox_search_ribbon).apply {
                addTab(newTab())
            }.setClinicalContext(ParticipantRole.STAFF)
            val tab = findViewById<RibbonTabLayout>(R.id.inbox_search_ribbon)
                .getTabAt(0)
            tab ?.apply {
                // This when has no else branch, so these four values have to cover every
                // SearchCategory.
                setText(when (it) {
                    // Unread and read categories share labels, so RECENT_UNREAD and PAST_UNREAD show
                    // the same tab text.
                    SearchCategory.RECENT_UNREAD, SearchCategory.PAST_UNREAD -> getString(
                        R.string.inbox_overview_unaccepted_and_unread
                    )
                    SearchCategory.RECENT_READ, SearchCategory.PAST_READ -> getString(
                        R.string.inbox_overview_read
                    )
                })
            }
            Unit
        }.orElseGet {
            findViewById<HorizontalScrollView>(R.id.inbox_search_ribbon).visibility = View.GONE
        }
        
        // Defaults to true when the extra is missing, as with an intent not built by createIntent.
        val isSearchEnabled = intent.getBooleanExtra("enabled", true)

        // replace runs on every onCreate, so after recreation the fragment the manager restored is
        // swapped for a new one whose arguments carry the saved term.
        supportFragmentManager.beginTransaction().apply {
            val category = SearchCategory.fromString(intent.getStringExtra("category"))
            // onCreate runs before onRestoreInstanceState, so the term is read from the saved state
            // here; it is null on the first pass.
            val query = savedInstanceState?.getString("SEARCHQUERYTERM")

            val fragment = InboxSearchFragment().apply {
                arguments = Bundle().apply {
                    category?.let {
                        putString("category", it.string)
                    }
                    putBoolean("searchEnabled", isSearchEnabled)
                    putString("SEARCHQUERYTERM", query)
                }
            }
            replace(R.id.inbox_search_container, fragment, "InboxSearchFragment")
        }.commit()

        // Each inherited field is set from a provider on a container built with AppModule(this);
        // this runs after super.onCreate, so none of these fields are set while that call runs.
        val container = CoreApplication.instance.appComponent
            .searchModule(AppModule(this))
        themeManager = container.appComponent.analyticsProvider.get()
        viewModel = container.callStatusBarProvider.get()
        configurationRepository = container.appComponent.connectionStateSourceProvider.get()
        databaseHelper = container.corruptionRecoveryContextProvider.get()
        navigator = container.chatNavigatorProvider.get()
        preferences = container.appComponent.settingsStoreProvider.get()
        subscriptionManager = container.appComponent.engageBroadcastManagerProvider.get()
        conversationManager = container.appComponent.alertSubscriptionHubProvider.get()
        sessionGuard = container.appComponent.sessionGuard2()
        statusTracker = container.alertBroadcastReceiverProvider.get()
        lifecycleObserver = container.joinRoomReceiverProvider.get()
        sipManager = container.appComponent.eventBusProvider.get()
        loginChecker = container.appComponent.authenticationGateProvider.get()
        webRtcManager = container.appComponent.videoCallStateProvider.get()
        callRouter = container.appComponent.logoutEverywhereProvider.get()
        stateRepository = container.appComponent.authStateStreamProvider.get()
        searchTermObservable = container.appComponent.searchTermSubject.get()

        // Drops any earlier subscription; on the first call this is the empty disposable, so
        // nothing happens.
        disposable.dispose()
        disposable = searchTermObservable.subject
            .observeOn(Schedulers.io())
            .subscribe({ searchTerm = it }, { /* errors are ignored */ })
    }
    
    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        restoredSearchTerm = savedInstanceState?.getString("SEARCHQUERYTERM")
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saves the last term seen from the subject, or null if none has arrived yet.
        savedInstanceState.putString("SEARCHQUERYTERM", searchTerm)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so no more terms are written once teardown starts.
        disposable.dispose()
        super.onDestroy()
    }

}
