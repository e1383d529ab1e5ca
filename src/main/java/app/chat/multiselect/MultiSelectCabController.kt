/*
 * Drives the contextual action bar shown while inbox items are multi-selected. start builds the
 * bar, shows a connection icon from the snackbar service's state, styles the menu and posts
 * ENABLE; menu clicks post SELECT_ALL, MARK_AS_READ, LEAVE or STATUS_ICON_CLICK on the presenter's
 * event bus. The bar is kept in a companion field shared by all instances, so start does nothing
 * new while a bar exists. isVisible clears that field, drops the subscription and posts FINISH.
 * Item titles are sized for the large-font setting, and leave and mark-as-read are enabled from
 * the presenter's selection counts.
 */
package app.chat.multiselect

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Menu
import android.view.MenuItem
import app.inbox.InboxType
import app.connectivity.ConnectivityState
import app.connectivity.SnackbarService
import app.log.Logger2
import app.settings.SettingsStore
import app.ui.cab.ContextualActionBar
import app.util.sentinel
import androidx.appcompat.app.AppCompatActivity
import com.syvario.uc.R

class MultiSelectCabController (
        val presenter : MultiSelectPresenter,
        private val configurationRepository: SettingsStore,
        private val snackbarService: SnackbarService,
        val log: Logger2) : ContextualActionBar.CabCallback {
    /**
     * Assigned only in start; reading it before start throws.
     */
    private lateinit var context: Context
    private var menu: Menu? = null
    /**
     * Filled in when the first status icon arrives, and used to match clicks on that item.
     */
    internal var connectionStatusItem: MenuItem? = null
    var position: InboxType = InboxType.NORMAL
    private var enabled: Boolean = true
    /** While false, leave and mark as read are disabled. */
    var isConnected: Boolean by this::enabled
    /**
     * Cleared in start and in isVisible, so at most the subscription added by the latest start
     * stays active.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    fun start(context: Context, position: InboxType) {
        this.context = context
        this.position = position

        // When a bar already exists, start only records the new context and position.
        if (actionMode != null) {
            sentinel
        }else {

            // The context must be an AppCompatActivity, or this cast throws.
            actionMode = ContextualActionBar(context as AppCompatActivity, R.id.cab_stub)

            disposables.clear()
            // State is watched on the io scheduler but handled on the main thread, since the
            // handler changes menu items.
            disposables.add(
                    snackbarService.observeConnectionState().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ state ->
                        val icon = when (state) {
                            // Each lost-connection state gets its own icon; any other state gives
                            // null, and the item is then left as it was.
                            ConnectivityState.OFFLINE -> context.getDrawable(R.drawable.ic_wifi_slash)
                            ConnectivityState.CALLING_DISCONNECTED -> context.getDrawable(R.drawable.ic_phone_slash)
                            ConnectivityState.OFF_PREM_CELLULAR_CALLING -> context.getDrawable(R.drawable.ic_link_slash)
                            else -> null
                        }
                        icon?.let {
                            connectionStatusItem = getConnectionStatusItem()
                            connectionStatusItem?.setIcon(icon)
                            connectionStatusItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                            connectionStatusItem?.setVisible(true)
                        }
                    }) { log.error("MultiSelectCAB", "Error", it) }
            )

            // The title is taken from the selection count at the moment the bar opens.
            val titleText = presenter.selectedCountTitle
            actionMode?.apply {
                setMenuRes(R.menu.multi_select_menu)
                title = titleText
                toolbar?.setTitle(titleText)
                setCloseDrawable(R.drawable.ic_arrow_back)
                // attach makes this controller receive the bar's prepare, click and visibility
                // callbacks.
                attach(this@MultiSelectCabController)
            }
            actionMode?.apply {
                toolbar?.apply {
                    setTitleTextColor(this@MultiSelectCabController.context.getColor(R.color.black_1000_87))
                    overflowIcon?.setColorFilter(this@MultiSelectCabController.context.getColor(R.color.black_1000_87), PorterDuff.Mode.SRC_ATOP)
                }
            }
            // Each item gets its title resized and is enabled; the leave item also gets the
            // count-based leave label.
            updateMenuItem(actionMode?.menu?.findItem(R.id.multi_select_select_all))
            updateMenuItem(getMarkAsReadItem())
            updateMenuItem(getLeaveItem(), presenter.leaveMessage)
            // The status item has no icon yet at this point, so updateMenuItem hides it.
            updateMenuItem(getConnectionStatusItem())
            // Stores a flag saying multi-select is on; closeActionMode sets it back to false.
            configurationRepository.putBoxedBoolean("multiSelectIsEnabled", true)
            presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.ENABLE))
        }
    }


    /** The open bar's title; setting it goes through setTitle. */
    var title: String?
        get() = actionMode?.title?.toString()
        /**
         * The JVM name keeps this setter's signature apart from setTitle(String); assigning null
         * does nothing.
         */
        @JvmName("assignTitle") set(value) {
            value?.let { setTitle(it) }
        }

    fun setTitle(title: String) {
        actionMode?.apply {
            this.title = title
            toolbar?.setTitle(title)
        }
    }
    /**
     * The text size is 18 with large fonts and 16 otherwise, in dip because the span's second
     * argument is true, and it covers the whole title.
     */
    fun updateMenuItem(item: MenuItem?,
                               title: String? = null,
                               enabled: Boolean = true) {
        val spannable = SpannableString(title ?: item?.title.toString())
        val textSize = if (configurationRepository.useLargeFonts()) 18 else 16
        spannable.setSpan(AbsoluteSizeSpan(textSize, true), 0, spannable.length, 0)
        item?.title = spannable
        item?.isEnabled = enabled

        // hide the connection status item while it has no icon
        if (item != null && item == getConnectionStatusItem() && item.icon == null) {
            item.isVisible = false
        }
    }

    /**
     * For example, with isConnected false both items are disabled whatever the counts; otherwise
     * leave needs a selectable or actionable item and mark-as-read needs at least one unique item.
     */
    fun updateMenuItems(){
        updateMenuItem(getLeaveItem(),
                enabled = enabled && (presenter.multiSelectItemList.countSelectable() > 0 ||
                        presenter.multiSelectItemList.countActionable() > 0))
        updateMenuItem(getMarkAsReadItem(),
                enabled = enabled && presenter.multiSelectItemList.countUniqueItems() > 0)
    }

    fun refresh() = updateMenuItems()

    fun updateLeaveItem() {
        updateMenuItem(getLeaveItem(), presenter.leaveMessage)
    }


    private fun getLeaveItem() : MenuItem? {
        return actionMode?.menu?.findItem(R.id.multi_select_leave)
    }

    private fun getMarkAsReadItem() : MenuItem? {
        return actionMode?.menu?.findItem(R.id.multi_select_mark_as_read)
    }

    private fun getConnectionStatusItem() : MenuItem? {
        return actionMode?.menu?.findItem(R.id.connection_status_lost)
    }

    fun closeActionMode() {
        configurationRepository.putBoxedBoolean("multiSelectIsEnabled", false)
        // Closing the menu before finishing the bar lets isVisible clear actionMode and post FINISH.
        actionMode?.menu?.close()
        actionMode?.refreshVisibility()
    }

    override fun onPrepareMenu(actionBar: ContextualActionBar?, menu: Menu?): Boolean {
        this.menu = menu
        updateMenuItems()
        return true
    }

    /**
     * Returns true for every item, whether or not it matched a branch.
     */
    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.multi_select_select_all -> {
                presenter.analytics.logEvent("MultiSelectSelectAll")
                presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.SELECT_ALL))
                // Relabels and re-enables items from the presenter's counts right after the event
                // is posted.
                updateLeaveItem()
                updateMenuItems()
            }
            R.id.multi_select_mark_as_read -> {
                presenter.analytics.logEvent("MultiSelectMarkRead")
                presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.MARK_AS_READ))
            }
            R.id.multi_select_leave -> {
                // Before LEAVE is posted, the title is reset from the current count and the leave
                // item is made visible.
                setTitle(presenter.selectedCountTitle)
                getLeaveItem()?.isVisible = true
                presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.LEAVE))
            }
            connectionStatusItem?.itemId ->
                presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.STATUS_ICON_CLICK))
        }
        return true
    }

    /**
     * FINISH is posted only while a bar is stored; clearing the field means a repeated call posts
     * nothing and the next start builds a new bar.
     */
    override fun isVisible(actionBar: ContextualActionBar?): Boolean {
        if (actionMode != null) {
            presenter.eventBusWrapper.post(MultiSelectEvent2(MultiSelectEvent.FINISH))
        }
        actionMode = null
        disposables.clear()
        return true
    }

    companion object {
        /**
         * Shared by every controller instance and kept after a controller is gone.
         */
        var actionMode: ContextualActionBar? = null
    }
}
