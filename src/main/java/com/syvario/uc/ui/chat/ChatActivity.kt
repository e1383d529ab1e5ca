/*
 * Hosts the screen for a single conversation. The companion builders pack ChatActivityArguments
 * into the intent under "args", and onCreate reads them back. onCreate then injects dependencies
 * through ChatInjector, loads the conversation and finishes early when any of these is missing.
 * Presenter streams are rebuilt in onResume and disposed in onPause; they push titles,
 * conversation updates and alert state back into the activity through callbacks such as
 * setActivityModel, the presenter's view.setupTabs() and respondToAlert. Those callbacks rewrite
 * the shared fields conversation, role, conversationContext and alertDisplayed, which in turn
 * drive the context fragment, the ribbon tabs and the options menu. Role SPY swaps the menu to an
 * unarchive action and makes Back send a leave message.
 */
package com.syvario.uc.ui.chat

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ParcelUuid
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentTransaction

import app.ui.Analytics
import app.ui.ScreenName
import app.core.client.common.Signal
import app.connectivity.ConnectionStateSource
import app.conversation.ConversationRepository
import app.conversation.JoinRoomMessage
import app.alert.service.AlertDialogService
import app.chat.muc.LeaveConversationMessage
import app.chat.visible.LastVisibleConversationHolder
import app.log.Logger2 as Logger
import app.alerts.Alert
import app.alerts.Alert.Priority as AlertPriority
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.Conversation.ConversationType
import app.alerts.Conversation.Role
import app.alerts.ConversationContext
import app.alerts.ConversationContext.TargetKind
import app.util2.ViewUtils
import app.chat.info.ParticipantRole
import app.callstatus.BaseActivity
import app.callstatus.ListPagerAdapter
import app.callstatus.ListPagerModel
import app.chat.ui.ActivityModelConsumer
import app.chat.ui.ConversationMapper as ActivityModelMapper
import app.chat.ui.AlertDisplayedResetErrorHandler
import app.chat.ui.AlertEqualityPredicate
import app.chat.ui.AlertResponseConsumer
import app.chat.ui.AlertViewedResetConsumer
import app.chat.ui.ArgumentsFragmentProvider
import app.chat.ui.ChatActions
import app.chat.ui.ChatActivityArguments
import app.chat.ui.ChatActivityModel
import app.chat.ui.ChatActivityPresenter
import app.chat.ui.ChatErrorLogger
import app.chat.ui.ChatInjector
import app.chat.ui.ConversationAlertConsumer
import app.chat.ui.ConversationAlertFlowMapper
import app.chat.ui.ConversationFragmentProvider
import app.chat.ui.ConversationOpenHandler
import app.chat.ui.ConversationPairLoader
import app.chat.ui.ConversationToPairFunction
import app.core.client.ui.chat.ConversationUpdateConsumer
import app.chat.ui.ExpiredConversationHandler as ConversationViewConsumer
import app.chat.ui.CoverageRequestFilter
import app.chat.ui.EmptyConsumer
import app.chat.ui.ErrorConsumer
import app.chat.ui.ErrorLogConsumer
import app.chat.ui.FlagExtractor
import app.chat.ui.MenuRefreshConsumer
import app.chat.ui.MessageStatusPredicate
import app.chat.ui.NoResponseFilter
import app.chat.ui.ViewRefreshRunnable
import app.conversation.context.ConversationContextFragment
import app.messages.event.DismissMessageDetailsEvent
import app.messages.event.DisplayMessageDetailsEvent
import app.core.client.ui.chat.title.ChatTitleLoader
import app.core.client.ui.chat.title.ContactChangeMapper
import app.core.client.ui.chat.title.ConversationChangeMapper
import app.chat.data.RoomTitleMapper
import app.ui.common.ToastNotifier
import app.patient.query.PatientLinkMessageMapper
import app.patient.query.PatientLinkResponseFilter
import app.patient.query.PatientLinkService
import app.service.connection.XmppServiceConnection

import butterknife.BindView
import butterknife.ButterKnife

import com.syvario.uc.R
import com.syvario.uc.data.XMPPTable
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.chat.details.MessageDetailsFragment
import com.syvario.uc.ui.widget.RibbonTabLayout

import java.util.Date
import java.util.concurrent.TimeUnit

import unnamed.ChatErrorConsumer
import unnamed.TruthFilter

class ChatActivity : BaseActivity(), ChatActions, app.chat.ui.ChatActivityListener, androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    /**
     * Static entry points that build the "args" intent this activity reads in onCreate,
     * onNewIntent and chatArguments.
     */
    companion object {

        /**
         * Position of the info page in the pager, matching the position == 0 check in
         * onPageSelected.
         */
        @JvmField
        val INFO_TAB_INDEX = 0

        @JvmStatic
        fun startChat(context: Context, conversationId: String, startInInfo: Boolean) {
            // Places a MainActivity intent with NEW_TASK and CLEAR_TASK under the chat intent, so
            // the old task is cleared and Back from the chat returns to the main screen.
            val taskStackBuilder = TaskStackBuilder.create(context)
            taskStackBuilder.addNextIntent(
                Intent(
                    context,
                    MainActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            taskStackBuilder.addNextIntent(createIntent(context, conversationId, startInInfo))
            taskStackBuilder.startActivities()
        }

        /**
         * The "args" key must stay the same as the key read in chatArguments and onNewIntent and
         * rewritten in onPageSelected.
         */
        @JvmStatic
        fun createIntent(context: Context, args: ChatActivityArguments): Intent {
            return Intent(context, ChatActivity::class.java).apply {
                putExtra("args", args)
            }
        }

        /**
         * Same as the three-argument overload with startInInfo false, so the chat opens on the
         * chat tab.
         */
        @JvmStatic
        fun createIntent(context: Context, conversationId: String): Intent {
            return createIntent(context, ChatActivityArguments(conversationId, null, false, false))
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            conversationId: String,
            startInInfo: Boolean
        ): Intent {
            return createIntent(
                context,
                ChatActivityArguments(conversationId, null, startInInfo, false)
            )
        }
    }

    /**
     * The lateinit fields must be set before first use; presenter and xmppServiceConnection are
     * nullable, and onCreate finishes if presenter is still null after withXmppComponent.
     */
    lateinit var alertDialogService: AlertDialogService
    lateinit var analytics: Analytics
    lateinit var conversationRepository: ConversationRepository
    lateinit var connectionStateSource: ConnectionStateSource
    @JvmField var xmppServiceConnection: XmppServiceConnection? = null
    lateinit var patientLinkService: PatientLinkService
    lateinit var toastNotifier: ToastNotifier
    lateinit var lastVisibleConversationHolder: LastVisibleConversationHolder
    @JvmField var presenter: ChatActivityPresenter? = null
    lateinit var logger: Logger
    lateinit var pagerAdapter: ListPagerAdapter
    /**
     * Taken from the arguments in onCreate and compared in onNewIntent to decide whether the
     * screen must be relaunched.
     */
    var conversationId: String? = null
    var messageUuid: ParcelUuid? = null
    /**
     * First assigned in onCreate from the repository, then replaced by every respondToAlert call.
     */
    lateinit var conversation: Conversation
    /**
     * Copied from the conversation in onCreate and respondToAlert; SPY changes the menu and the
     * Back behaviour.
     */
    var role: Role? = null
    var conversationContextFragment: ConversationContextFragment? = null
    /**
     * Stamped once in onCreate from the presenter's time service.
     */
    var openedAt: Date? = null
    var unarchiveMenuItem: MenuItem? = null
    var viewPager: androidx.viewpager.widget.ViewPager? = null
    private var pageChangeListener: androidx.viewpager.widget.ViewPager.OnPageChangeListener? = null

    // Ribbon
    @BindView(R.id.ribbon_tabs)
    lateinit var tabLayout: RibbonTabLayout

    /**
     * Makes initPatientTab act at most once per activity instance, even though three callbacks
     * invoke it.
     */
    var patientHandled: Boolean = false

    override fun getThemeConfig() = ScreenName.Chat

    override fun showConversation(conversation: Conversation) {
        alertDialogService.showAlertDialog(conversation)
    }

    /**
     * Does nothing until the conversation has a patient. The first time it does, it re-selects the
     * current pager page (0 if there is no pager) and refreshes the context fragment.
     */
    fun initPatientTab() {
        if (conversation?.hasPatient() == true && !patientHandled) {
            patientHandled = true
            val currentIndex = viewPager?.currentItem ?: 0
            viewPager?.setCurrentItem(currentIndex)

            updateConversationContext()
        }
    }

    /**
     * Reads whatever intent the activity currently holds, including the startInInfo value
     * rewritten by onPageSelected.
     */
    fun chatArguments() =
        intent.extras?.getParcelable("args") as ChatActivityArguments?

    override fun onBackStackChanged() {
        invalidateOptionsMenu()
        refreshOptionsMenu()
    }

    /**
     * Shows the context fragment for MUC, ONE_ON_ONE and COVERAGE_REQUEST conversations. For
     * MUC_WITH_ALERT, it shows it only when there is a patient or the target kind is PLACE, and it
     * hides it for call-log-only conversations. For example, a MUC_WITH_ALERT with no patient and
     * a null targetType is hidden.
     */
    fun updateConversationContext() {
        // Stays null unless conversationContext.c() is true. Enum valueOf throws
        // IllegalArgumentException for a type string that names no TargetKind constant.
        val targetType =
            if (conversationContext.c()) TargetKind.valueOf(conversationContext.b().type!!) else null
        val showContext =
            conversation.conversationType == ConversationType.MUC ||
                    conversation.conversationType == ConversationType.ONE_ON_ONE ||
                    conversation.conversationType == ConversationType.COVERAGE_REQUEST ||
                    (conversation.conversationType == ConversationType.MUC_WITH_ALERT &&
                            conversation.hasPatient()) ||
                    (conversation.conversationType == ConversationType.MUC_WITH_ALERT &&
                            targetType == TargetKind.PLACE)

        if (showContext && !this.conversation.isCallLogOnly) {
            // An instance already held is shown again instead of being added a second time.
            if (conversationContextFragment != null) {
                conversationContextFragment?.showRootView()
            } else {
                // After a recreation the fragment manager may still hold the fragment under its
                // tag, so it is looked up before a new one is created.
                conversationContextFragment =
                    supportFragmentManager.findFragmentByTag("CONVERSATION_CONTEXT_FRAGMENT_TAG") as ConversationContextFragment?

                if (conversationContextFragment == null) {
                    val contextFragment = ConversationContextFragment()
                    val bundle = Bundle()
                    // The new fragment finds its conversation through the "conversation_id"
                    // argument.
                    bundle.putString("conversation_id", conversationId)
                    contextFragment.setArguments(bundle)
                    this.conversationContextFragment = contextFragment

                    // Adds the fragment (operation 1) to the context container.
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(
                        R.id.context_container,
                        conversationContextFragment!!,
                        "CONVERSATION_CONTEXT_FRAGMENT_TAG"
                    )
                    transaction.commit()
                }
            }
        } else {
            // If no fragment was ever created, nothing happens here.
            conversationContextFragment?.hideRootView()
        }
    }

    /**
     * Gives the options menu only to the fragment on the current page. For example, with two pages
     * and currentItem 1, page 0 gets false and page 1 gets true.
     */
    fun refreshOptionsMenu() {
        if (viewPager != null) {
            for (index in 0 until pagerAdapter.count) {
                pagerAdapter.getItem(index).setHasOptionsMenu(index == viewPager!!.currentItem)
            }
        }
    }

    /**
     * The enabled flag is not used here; the call only forces the menu to be prepared again.
     */
    override fun setCallingEnabled(enabled: Boolean) {
        invalidateOptionsMenu()
    }

    /**
     * Builds the pager with one info page; setMassAlert adds the chat page afterwards.
     */
    override fun setupTabs() {
        // Scrollable tab mode
        tabLayout.setTabMode(0)
        pagerAdapter = ListPagerAdapter(
            supportFragmentManager, object : ArrayList<ListPagerModel>() {
                init {
                    add(
                        ListPagerModel(
                            getString(R.string.chat_ribbon_info),
                            ConversationFragmentProvider(this@ChatActivity)
                        )
                    )
                }
            }
        )
        viewPager = findViewById(R.id.view_pager_chat)
        viewPager!!.setAdapter(pagerAdapter)
        tabLayout.setupWithViewPager(viewPager)

        // Removes the listener from any earlier call, so repeated setupTabs calls do not leave
        // several listeners firing per page change.
        pageChangeListener?.let { viewPager!!.removeOnPageChangeListener(it) }
        pageChangeListener = object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val isInfoTab = position == 0

                // Logs only when the user moves to the info tab from a different tab, not when it
                // is re-selected.
                if (position != currentTabIndex && isInfoTab) {
                    analytics.logEvent("ViewInfoTab")
                }

                // Writes the selected tab back into the intent, so code that reads chatArguments
                // later sees the current tab.
                chatArguments()?.let {
                    it.startInInfo = isInfoTab
                    intent.putExtra("args", it)
                }

                currentTabIndex = position
                // Only the chat page (position 1) marks the conversation as the last visible one;
                // any other page clears it to null.
                val openConversationId = if (position == 1) conversationId else null
                lastVisibleConversationHolder.setLastVisibleConversationId(openConversationId)
                refreshOptionsMenu()
                refreshTask.hideKeyboard()
                invalidateOptionsMenu()
                updateConversationContext()
            }
        }
        viewPager!!.addOnPageChangeListener(pageChangeListener!!)

        invalidateOptionsMenu()
        refreshOptionsMenu()
    }

    /**
     * Defaults to the chat tab (1); onCreate sets it from startInInfo, and onNewIntent and
     * onActivityResult overwrite it.
     */
    var currentTabIndex = 1

    /**
     * Appends the chat page at index 1 and switches the tabs to fixed mode with fill gravity.
     */
    override fun setMassAlert(showInfo: Boolean) {
        // Fixed tab mode, fill gravity
        tabLayout.setTabMode(1)
        tabLayout.setTabGravity(0)
        pagerAdapter.model.add(
            ListPagerModel(
                getString(R.string.chat_ribbon_chat),
                ArgumentsFragmentProvider(this)
            )
        )
        // The adapter must see the new page before setCurrentItem(1), because otherwise the pager
        // only has index 0 to select.
        pagerAdapter.notifyDataSetChanged()
        invalidateOptionsMenu()
        refreshOptionsMenu()
        viewPager!!.setCurrentItem(if (showInfo) 0 else 1)
    }

    /**
     * Sets the title, then colours the ribbon and sets the action bar icon from the alert
     * priority. Without an alert, it marks the ribbon as patient context and runs initPatientTab
     * when there is a patient. Nothing happens if there is no action bar.
     */
    override fun setActivityModel(model: ChatActivityModel) {
        supportActionBar?.let { actionBar ->
            actionBar.setTitle(model.title)

            conversation.alert?.let { alert ->

                when (alert.priority) {
                    AlertPriority.LOW -> tabLayout.setClinicalContext(ParticipantRole.LOW_ALERT)
                    AlertPriority.MEDIUM -> tabLayout.setClinicalContext(ParticipantRole.MEDIUM_ALERT)
                    AlertPriority.HIGH -> tabLayout.setClinicalContext(ParticipantRole.HIGH_ALERT)
                    else -> {
                    }
                }

                // 0 stands for no icon, so priorities other than LOW, MEDIUM and HIGH leave the
                // current icon unchanged.
                val icon = when (alert.priority) {
                    AlertPriority.LOW -> R.drawable.alert_low_24dp
                    AlertPriority.MEDIUM -> R.drawable.alert_medium_24dp
                    AlertPriority.HIGH -> R.drawable.alert_high_24dp
                    else -> 0
                }

                if (icon != 0) {
                    actionBar.setIcon(icon)
                }
            } ?: run {
                if (conversation.hasPatient()) {
                    tabLayout.setClinicalContext(ParticipantRole.PATIENT)
                    initPatientTab()
                }
            }
        }
    }

    override fun dismiss() {
        finish()
    }

    /**
     * EventBus handler. It pops only when the details fragment is present, so an unrelated back
     * stack entry is never popped.
     */
    @org.greenrobot.eventbus.Subscribe
    fun dismissMessageDetails(event: DismissMessageDetailsEvent) {
        if (supportFragmentManager.findFragmentByTag("MESSAGE_DETAILS_FRAGMENT_TAG") != null) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Adds the details fragment only when the frame is empty, so repeated events do not stack
     * copies. Because it is added to the back stack, Back or the dismiss event can remove it.
     */
    @org.greenrobot.eventbus.Subscribe
    fun displayMessageDetails(event: DisplayMessageDetailsEvent) {
        event.messageUuid.let { uuid ->
            val detailsFragment =
                supportFragmentManager.findFragmentById(R.id.frame_layout_chat)
            if (uuid != null && detailsFragment == null) {
                val parcelUuid = ParcelUuid(uuid)
                val bundle = Bundle()
                val messageDetailsFragment = MessageDetailsFragment()
                bundle.putParcelable("messageUuid", parcelUuid)
                messageDetailsFragment.setArguments(bundle)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.frame_layout_chat,
                    messageDetailsFragment,
                    "MESSAGE_DETAILS_FRAGMENT_TAG"
                )
                // Open transition
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.addToBackStack(null)
                transaction.commit()
                refreshTask.hideKeyboard()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 21, a successful result moves the pager back to the chat tab. Any
        // result for this code hides the keyboard and retries initPatientTab.
        if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                // Return the user to the chat tab.
                currentTabIndex = 1
                viewPager?.setCurrentItem(currentTabIndex)
                viewPager?.adapter?.notifyDataSetChanged()
            }
            refreshTask.hideKeyboard()
            initPatientTab()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        // Sends the leave message once, because role is cleared first; a second Back finds role
        // null. conversationId must be non-null at this point.
        if (role == Role.SPY) {
            role = null
            xmppServiceConnection?.sendMessage(LeaveConversationMessage(conversationId!!).message)
        }
    }

    /**
     * The steps run in this order: read arguments, inject, check the presenter, load the
     * conversation, then inflate the layout. Each failed step finishes the activity before any
     * layout is set.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        if (isFinishing) {
            return
        }

        val arguments = chatArguments()
        if (arguments == null) {
            finish()
            return
        }
        messageUuid = arguments.messageUuid
        conversationId = arguments.conversationId
        alertDisplayed = arguments.alertDisplayed
        withXmppComponent(ChatInjector(this, arguments))

        val presenter = this.presenter ?: run { finish(); return }

        val conversation = conversationRepository.getConversation(conversationId)
        if (conversation == null) {
            finish()
            logger.warn("ChatActivity", "onCreate: Conversation to display doesn't exist. Finishing activity.")
            return
        }

        this.conversation = conversation
        this.role = conversation.role

        // Feeds the loaded conversation into the presenter's relay before any presenter stream is
        // subscribed in this method or in onResume.
        presenter.conversationRelay.onNext(conversation)
        openedAt = presenter.systemTimeService.now()

        setContentView(R.layout.activity_chat)
        // Must follow setContentView, since tabLayout is bound from the inflated view tree.
        ButterKnife.bind(this, window.decorView)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        addCommonMenuActions()
        // Registers this activity so that onBackStackChanged runs when message details are added
        // or popped.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // Waits for the first message that passes PatientLinkResponseFilter; firstElement
        // completes after one item. The subscription is kept so onDestroy can dispose it.
        xmppDisposable = ViewUtils.observeMessages(patientLinkService.connection.handler)
            .filter(PatientLinkResponseFilter)
            .map(PatientLinkMessageMapper)
            .firstElement()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(EmptyConsumer.INSTANCE, ErrorConsumer(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)

        currentTabIndex = if (!arguments.startInInfo) 1 else 0

        presenter.run {
            // A disposed CompositeDisposable disposes anything added to it later, so the old one
            // is disposed and replaced by a fresh one.
            viewSubscriptions = viewSubscriptions.let { it.dispose(); io.reactivex.rxjava3.disposables.CompositeDisposable() }
            viewSubscriptions.add(
                conversationObservable
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ConversationViewConsumer(this),
                        ChatErrorLogger(this),
                        ViewRefreshRunnable(this)
                    )
            )
        }
    }

    /**
     * Starts out disposed, so onDestroy can dispose it even when onCreate returned early.
     */
    var xmppDisposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.unarchive_action_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Releases the patient-link wait and the presenter's view subscriptions created in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        xmppDisposable.dispose()

        presenter?.viewSubscriptions?.dispose()
    }

    /**
     * Relaunches the screen when the intent carries a message UUID, when no conversation is open,
     * or when the conversation ID differs. Otherwise it only adjusts the tab and alertDisplayed.
     * For example, the same ID with startInInfo true selects tab 0, while startInInfo false leaves
     * the current tab in place.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val arguments = intent.extras?.getParcelable("args") as ChatActivityArguments?
        if (arguments == null) {
            return
        } else if ((arguments.messageUuid != null) ||
            (conversationId == null) ||
            (conversationId != arguments.conversationId)
        ) {
            // We have to completely relaunch the chat UI in response to a new intent iff the intent
            // carries a new conversation ID or a new message UUID.  We can safely go no further
            // in that case.
            finish()
            startActivity(intent)
            return
        }
        // Else, the intent matches the current state of the chat UI in all meaningful respects.
        // We need only adjust which panel is currently in view.
        if (arguments.startInInfo) {
            currentTabIndex = 0
            viewPager?.setCurrentItem(currentTabIndex)
        }
        alertDisplayed = arguments.alertDisplayed
    }

    /**
     * Home hides the keyboard and then goes through onBackPressed, so a spying user also leaves
     * the room.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            refreshTask.hideKeyboard()
            onBackPressed()
            true
        }
        // Sends a join payload, then logs one analytics event chosen by the first match: alert,
        // then patient, then plain MUC. Other conversation types log nothing.
        R.id.unarchive_menu_item -> {
            xmppServiceConnection!!.sendPayload(JoinRoomMessage(conversationId!!, false))
            val presenter = this.presenter!!
            val conversation = this.conversation
            if (conversation.hasAlert()) {
                presenter.analytics.logEvent("RejoinAlertConversation")
            } else if (conversation.hasPatient()) {
                presenter.analytics.logEvent("RejoinPLCConversation")
            } else if (conversation.conversationType == ConversationType.MUC) {
                presenter.analytics.logEvent("RejoinMUCConversation")
            }
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Clears the visible-conversation markers and disposes the connection and presenter
     * subscriptions; onResume builds them all again.
     */
    override fun onPause() {
        super.onPause()
        lastVisibleConversationHolder.setLastVisibleConversationId(null)
        lastVisibleConversationHolder.conversation = null
        connectionDisposable.dispose()
        presenter!!.run {
            subscriptions = subscriptions.let { it.dispose(); io.reactivex.rxjava3.disposables.CompositeDisposable() }
        }
    }

    /**
     * For SPY, removes the three menu fragments and shows unarchive, which is enabled only when
     * the conversation is not expired and the connection is up. A disabled icon is drawn at alpha
     * 0x4B instead of 0xFF. Other roles hide unarchive and only hide the three fragments.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        unarchiveMenuItem = menu.findItem(R.id.unarchive_menu_item)
        if (role == Role.SPY) {
            removeFragment("CONNECTION_STATUS_MENU_FRAGMENT_TAG")
            removeFragment("GENIE_MENU_FRAGMENT_TAG")
            removeFragment("PRESENCE_MENU_FRAGMENT_TAG")
            if (unarchiveMenuItem != null) {
                unarchiveMenuItem!!.isVisible = true
                unarchiveMenuItem!!.isEnabled =
                    !conversation.isExpired && connectionStateSource.isConnected()
                unarchiveMenuItem!!.icon.alpha =
                    if (unarchiveMenuItem!!.isEnabled) 0xFF else 0x4B
            }
        } else {
            unarchiveMenuItem?.isVisible = false
            hideFragment("CONNECTION_STATUS_MENU_FRAGMENT_TAG")
            hideFragment("GENIE_MENU_FRAGMENT_TAG")
            hideFragment("PRESENCE_MENU_FRAGMENT_TAG")
        }
        return super.onPrepareOptionsMenu(menu)
    }

    // Removes a leftover action panel fragment, if one is present.
    private fun dismissActionPanel() {
        val fragment = supportFragmentManager.findFragmentByTag("ACTION_PANEL_FRAGMENT_TAG")
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Starts out disposed, so the first dispose calls in onPause and onResume do nothing.
     */
    var connectionDisposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()

    override fun onResume() {
        val emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer<Any>()
        val emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        super.onResume()
        dismissActionPanel()

        // Disposes the previous subscription before subscribing again, so only one connection
        // observer is active.
        connectionDisposable.dispose()

        val connectionChanges = connectionStateSource.observeState()
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        // Each connection state change is handed to MenuRefreshConsumer.
        val connectionObserver = connectionChanges.subscribe(
            MenuRefreshConsumer(this),
            ErrorLogConsumer.INSTANCE,
            emptyAction
        )
        connectionDisposable = connectionObserver

        this.presenter!!.run {
            val ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
            // Replaced for the same reason as viewSubscriptions in onCreate: a disposed composite
            // cannot hold new subscriptions.
            subscriptions = subscriptions.let { it.dispose(); io.reactivex.rxjava3.disposables.CompositeDisposable() }

            // Chat title, refreshed whenever the conversation or its related tables change.
            val id = chatActivityArguments.conversationId
            // Watches three whole tables plus the single row of this conversation, four URIs in
            // total.
            val dataSources = titleProvider.dataSources
            val tableClasses = arrayOf(Alert::class.java, Contact::class.java, ContactConversation::class.java)
            val tableUris = ArrayList<Uri>(3)
            for (tableClass in tableClasses) {
                tableUris.add(XMPPTable.generateTableUriBuilder(tableClass).build())
            }
            val uris = (tableUris + listOf(XMPPTable.generateRowUri(Conversation::class.java, id))).toTypedArray()
            val conversationChanges = dataSources.rxContentObservable.observe(*uris)
                .map(ConversationChangeMapper)
            val contactChanges = titleProvider.dataSources.rxContentObservable
                .observeTables(Contact::class.java, ContactConversation::class.java)
                .map(ContactChangeMapper)
            // Emits a change only after 500 ms pass with no newer one. For example, changes at 0,
            // 200 and 400 ms produce one emission at about 900 ms.
            val changes = io.reactivex.rxjava3.core.Flowable.merge(conversationChanges, contactChanges)
                .throttleWithTimeout(500L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
            // Signal.ANY triggers an immediate title load, so the title does not wait for the
            // first table change.
            val titles = io.reactivex.rxjava3.core.Flowable.merge(changes, io.reactivex.rxjava3.core.Flowable.just(Signal.ANY))
                .flatMap(
                    ChatTitleLoader(titleProvider, id),
                    false,
                    io.reactivex.rxjava3.core.Flowable.bufferSize(),
                    io.reactivex.rxjava3.core.Flowable.bufferSize()
                )
                .map(RoomTitleMapper(titleProvider))
            // Each error is logged with code 2 before retryWhen, using ActivityModelMapper,
            // decides whether the title stream resubscribes.
            subscriptions.add(
                titles
                    .doOnError(ChatErrorConsumer<Any>(2, this))
                    .retryWhen(ActivityModelMapper)
                    .subscribeOn(ioScheduler)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActivityModelConsumer(this),
                        ChatErrorConsumer<Any>(4, this),
                        emptyAction
                    )
            )

            // combineLatest emits only after both sources have emitted once, then again on every
            // change from either source.
            subscriptions.add(
                io.reactivex.rxjava3.kotlin.Flowables.combineLatest(
                    conversationObservable,
                    conversationContextRepository.observeConversationContext(chatActivityArguments.conversationId)
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ConversationAlertConsumer(this),
                        ChatErrorConsumer<Any>(5, this),
                        emptyAction
                    )
            )

            // Rebuilt on every resume; the listener removal in setupTabs keeps page-change
            // handling single.
            view.setupTabs()

            // switchMap follows only the latest conversation, and throttleLatest lets at most one
            // item through per second.
            val alertFlow = conversationObservable.switchMap(ConversationAlertFlowMapper(this))
            val throttledAlerts = alertFlow.throttleLatest(1000L, TimeUnit.MILLISECONDS, ioScheduler, false)
            // The stream stops once TruthFilter.ZERO matches. If it completes before any item
            // passes TruthFilter.ONE, firstOrError signals NoSuchElementException, which is
            // reported with code 0.
            val alertSteps = throttledAlerts.takeUntil(TruthFilter.ZERO)
            val updateSingle = alertSteps.filter(TruthFilter.ONE)
                .map(FlagExtractor)
                .firstOrError()
                .subscribeOn(ioScheduler)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            val updateObserver = updateSingle.subscribe(
                ConversationUpdateConsumer(this),
                ChatErrorConsumer<Any>(0, this)
            )
            subscriptions.add(updateObserver)

            // There is no observeOn here, so AlertViewedResetConsumer runs on whichever thread the
            // conversation stream emits on.
            subscriptions.add(
                conversationObservable
                    .subscribeOn(ioScheduler)
                    .subscribe(
                        AlertViewedResetConsumer(this),
                        ChatErrorConsumer<Any>(1, this),
                        emptyAction
                    )
            )

            // Consecutive pairs that AlertEqualityPredicate treats as equal are dropped. skip(1)
            // then ignores the first unanswered pair, so only later changes reach
            // ConversationOpenHandler.
            val alertPairs = conversationObservable.map(ConversationToPairFunction).distinctUntilChanged(
                AlertEqualityPredicate
            )
            val unansweredAlerts = alertPairs.filter(NoResponseFilter)
            subscriptions.add(
                unansweredAlerts.skip(1L)
                    .subscribeOn(ioScheduler)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ConversationOpenHandler(this),
                        AlertDisplayedResetErrorHandler(this),
                        emptyAction
                    )
            )

            // Only the first conversation that passes CoverageRequestFilter is taken. The first
            // loaded item that passes MessageStatusPredicate goes to AlertResponseConsumer; if
            // none does, the error is reported with code 3.
            val coverageRequests = conversationObservable.filter(CoverageRequestFilter(this))
                .take(1L)
                .switchMap(ConversationPairLoader(this))
            val responseSingle = coverageRequests.filter(MessageStatusPredicate(this))
                .firstOrError()
                .subscribeOn(ioScheduler)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            val responseObserver = responseSingle.subscribe(
                AlertResponseConsumer(this),
                ChatErrorConsumer<Any>(3, this)
            )
            subscriptions.add(responseObserver)
        }
    }

    override fun isAlertDisplayed() = alertDisplayed

    /**
     * Replaces the conversation, role and context, then decides whether to show the alert dialog.
     * Afterwards it refreshes the context fragment and the patient tab.
     */
    override fun respondToAlert(
        updatedConversation: Conversation?,
        updatedContext: b.f.a.e<ConversationContext>
    ) {
        conversation = updatedConversation!!
        role = conversation.role
        conversationContext = updatedContext
        lastVisibleConversationHolder.conversation = conversation

        val alert = updatedConversation.alert
        // The dialog appears only when all of these hold: the user is not the owner, the
        // conversation has not expired, the alert is still NO_RESPONSE, no dialog has been shown
        // yet, and broadcastType is null or empty.
        if ((conversation?.affiliation != Conversation.Affiliation.OWNER) && !updatedConversation.isExpired) {
            if (alert != null &&
                alert.status == Alert.ResponseStatus.NO_RESPONSE &&
                !alertDisplayed &&
                alert.broadcastType.isNullOrEmpty()
            ) {
                alertDialogService.showAlertDialog(updatedConversation)
                lastVisibleConversationHolder.setLastVisibleConversationId(null)
                // Prevents a second dialog on the next update; onNewIntent can reset it from fresh
                // arguments.
                alertDisplayed = true
            }
        }

        // The moderator case is logged only once per activity instance.
        if (updatedConversation.getRole() == Role.MODERATOR && !moderatorNotified) {
            moderatorNotified = true
            logger.info("ChatActivity", "[Notification] [CAP Alert] Not presented as pop-up \u2013 user is moderator")
        }

        updateConversationContext()
        initPatientTab()

        val spying = (role == Role.SPY)
        // The menu is rebuilt while spying, and also while unarchive is still visible, so the menu
        // is refreshed when a user stops spying.
        if (spying or
            (unarchiveMenuItem?.isVisible == true)
        ) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Set from the arguments in onCreate and onNewIntent, and set to true once respondToAlert
     * shows the dialog.
     */
    var alertDisplayed: Boolean = false
    /**
     * Replaced by respondToAlert and read by updateConversationContext to derive the target kind.
     */
    @Suppress("UNCHECKED_CAST")
    var conversationContext: b.f.a.e<ConversationContext> = b.f.a.e.b_4 as b.f.a.e<ConversationContext>
    /**
     * Guards the one-time moderator log in respondToAlert.
     */
    var moderatorNotified: Boolean = false
}
