/*
 * Hosts the patient workspace screen: a header list above a tabbed pager, with a floating button
 * that asks the presenter to show content. onCreate builds the views, runs injection through the
 * XMPP component with the patient arguments from the intent, wires the pager and list listeners,
 * then starts the presenter; onDestroy stops it. The presenter drives the screen through the
 * PatientDetailsView methods below, which push the header and pages into the injected adapters. A
 * keyboard broadcast receiver, registered only between onResume and onPause, feeds a
 * BehaviorSubject that the view exposes as an Observable.
 */
package com.syvario.uc.ui.chat.info.patient

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callstatus.BaseActivity
import app.chat.info.AppModule
import app.chat.info.HeaderListAdapter
import app.chat.info.ParticipantRole
import app.connection.XmppComponent
import app.connectivity.ConnectivityState as ConnectionState
import app.connectivity.SnackbarHelper
import app.device.config.EngageBroadcastManager
import app.util2.ViewUtils
import b.f.a.a as ActivityReadyCallback
import app.directory.roster.model.PatientSearchItem
import app.event.VinaAction as Events
import app.patient.workspace.PatientDetailsArguments
import app.patient.workspace.PatientDetailsView
import app.patient.workspace.PatientTabType
import app.patient.workspace.PatientWorkspaceHolder
import app.patient.workspace.PatientWorkspacePagerAdapter
import app.patient.workspace.PatientWorkspaceView
import app.patient.workspace.PatientWorkspaceViewModel
import app.patient.workspace.PatientWorkspaceRibbonPagerModel
import app.inbox.RibbonStateStore as RecyclerViewScrollPublisher
import app.roster.search.RosterScrollListener as ScrollPublishingListener
import app.terminology.TerminologyMapper
import app.ui.ScreenName
import app.util.SafeClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.syvario.uc.R
import com.syvario.uc.ui.view.ViewPager
import com.syvario.uc.ui.widget.RibbonTabLayout
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

class PatientWorkspaceActivity : BaseActivity(), PatientDetailsView {

    @Inject
    @JvmField
    var presenter: PatientWorkspaceView? = null

    @Inject
    @JvmField
    var headerAdapter: HeaderListAdapter? = null

    @Inject
    @JvmField
    var tabsAdapter: PatientWorkspacePagerAdapter? = null

    @Inject
    @JvmField
    var scrollTracker: RecyclerViewScrollPublisher? = null

    @Inject
    lateinit var industryMapper: TerminologyMapper

    @Inject
    @JvmField
    var connectionIndicator: SnackbarHelper? = null

    @Inject
    @JvmField
    var localBroadcastManager: EngageBroadcastManager? = null

    /**
     * Starts at false, so a subscriber sees false until the first keyboard broadcast and the
     * latest value after that.
     */
    private val keyboardSubject = BehaviorSubject.createDefault(false)

    private val keyboardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            keyboardSubject.onNext(intent.getBooleanExtra(Events.VINA_KEYBOARD.toString(), false))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_workspace)

        addCommonMenuActions()
        setSupportActionBar(findViewById(R.id.search_view_toolbar))

        withXmppComponent(ActivityReadyCallback<XmppComponent> {
            // With no extras or no parcel under ARGS, an empty PatientSearchItem is wrapped so
            // that injection still gets arguments.
            val parcel = intent?.extras?.getParcelable<PatientDetailsArguments>(ARGS)
                    ?: PatientDetailsArguments(PatientSearchItem())

            it.provide(AppModule(this), PatientWorkspaceHolder(this, parcel)).inject(this)
        })

        supportActionBar?.also {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            // The mapper is set only by the injection callback; if that has not run yet, the title
            // falls back to the unmapped string resource.
            it.setTitle(getString(if (::industryMapper.isInitialized) industryMapper.mapResourceId(R.string.patient_workspace_title) else R.string.patient_workspace_title))
        }

        findViewById<RecyclerView>(R.id.header_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.header_list).adapter = headerAdapter

        findViewById<ViewPager>(R.id.patient_workspace_view_pager).addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Page changes are ignored until a presenter is injected; a position with no
                // matching page passes a null type to selectTab.
                val tab = this@PatientWorkspaceActivity.presenter ?: return
                tab.selectTab(this@PatientWorkspaceActivity.tabsAdapter?.pages?.getOrNull(position)?.type)
            }
        })

        findViewById<ViewPager>(R.id.patient_workspace_view_pager).adapter = tabsAdapter
        findViewById<RibbonTabLayout>(R.id.patient_workspace_ribbon).setupWithViewPager(findViewById(R.id.patient_workspace_view_pager))
        findViewById<RibbonTabLayout>(R.id.patient_workspace_ribbon).setClinicalContext(ParticipantRole.PATIENT)
        findViewById<FloatingActionButton>(R.id.start_chat_fab).setOnClickListener(SafeClickListener({ this.presenter?.showContent() }))
        findViewById<RecyclerView>(R.id.header_list).addOnScrollListener(ScrollPublishingListener(null, scrollTracker))

        // Started last, so any synchronous callback from start finds the adapters, listeners and
        // button already wired.
        presenter?.let { it.start() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so keyboard broadcasts are received only while
        // the activity is resumed.
        localBroadcastManager?.unregisterReceiver(keyboardReceiver)
    }

    override fun onResume() {
        super.onResume()

        localBroadcastManager?.let {
            val keyboardFilter = Events.VINA_KEYBOARD.createIntentFilter()
            it.registerReceiver(keyboardReceiver, keyboardFilter)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Navigates back on the toolbar Up button but still returns the superclass's result.
            navigator.navigateBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Exposes the keyboard state stream read-only; hide keeps callers from pushing values into the
     * subject.
     */
    override fun isLoading(): Observable<Boolean> = keyboardSubject.hide()

    override fun showHeader(viewModel: PatientWorkspaceViewModel) {
        // Each call replaces the header list's contents with a single item, the view model's
        // header.
        headerAdapter?.setItems(listOf(viewModel.header))
    }

    override fun showEmpty() {
        tabsAdapter?.notifyDataSetChanged()
    }

    override fun getThemeConfig(): ScreenName = ScreenName.PatientInfo

    override fun showMessage(connectionState: ConnectionState) {
        connectionIndicator?.showStateMessage(findViewById(R.id.patient_workspace_id), connectionState)
    }

    override fun setVisible(visible: Boolean) {
        findViewById<FloatingActionButton>(R.id.start_chat_fab).visibility = ViewUtils.visibilityOfFalse(visible)
    }

    override fun setLoading(loading: Boolean) {
        findViewById<FloatingActionButton>(R.id.start_chat_fab).alpha = if (loading) 1f else 0.5f
    }

    override fun showPages(tabsModel: List<PatientWorkspaceRibbonPagerModel>) {
        tabsAdapter?.apply {
            // The pages are replaced before the index search below, so the adapter already holds
            // the tabs when the pager is moved.
            pages = tabsModel
            notifyDataSetChanged()
        }

        // Switches to the care team tab when the list contains one
        tabsModel.indexOfFirst { it.type == PatientTabType.CARE_TEAM }
            .let { if (it == -1) null else it}
            ?.let {
                // For tabs [A, CARE_TEAM] the index is 1 and the pager jumps there without
                // animation; an index of -1 becomes null and the current page stays.
                findViewById<ViewPager>(R.id.patient_workspace_view_pager).setCurrentItem(it, false)
            }
    }

    companion object {
        /**
         * Intent extra key under which onCreate reads the PatientDetailsArguments parcel.
         */
        private const val ARGS = "args"
    }
}
