/*
 * Carries out the inbox screen's user actions, with one handle call per action. Each branch drives
 * a different collaborator: the multi-select tracker and its action bar title, the XMPP connection
 * for reopening archived chats, navigation to the search and filter screens, or filter settings
 * written to the settings store and then saved through the device settings service. After every
 * action except a conversation icon click, the icon selection is cleared and a CLEAR selection is
 * published, so a secondary-options selection does not outlast an unrelated action.
 */
package app.inbox

import android.content.Context
import android.content.Intent
import app.alerts.Conversation
import app.chat.info.ActionHandler
import app.chat.info.ChatNavigator
import app.chat.info.NavigationService
import app.chat.multiselect.MultiSelectCabController
import app.chat.multiselect.SelectionTracker
import app.conversation.JoinRoomMessage
import app.directory3.DirectorySelection
import app.inbox.action.ConversationSelector
import app.inbox.action.SelectedItemList
import b.a.a.d.devicesettings.DeviceSettingsService
import app.inbox.filter.list.FilterType
import app.inbox.filter.list.RecentDurationEvent
import app.inbox.filter.list.RecentDurationTimer
import app.service.connection.XmppServiceConnection
import app.settings.SettingsStore
import app.ui.Analytics
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType
import com.syvario.uc.inbox.filter.filterlist.FilterActivity
import com.syvario.uc.inbox.search.ui.InboxSearchActivity

internal class InboxActionHandler(
        val analytics: Analytics,
        val configurationRepository: SettingsStore,
        val directoryActionSelectionManager: DirectorySelection,
        val multiSelectCab: MultiSelectCabController,
        val resources: ConversationUiHelper,
        val selectedItems: SelectionTracker,
        val view: TextCallback,
        val iconSelectedItemList: SelectedItemList,
        val iconSelectedActionManager: ConversationSelector,
        val xmppServiceConnection: XmppServiceConnection,
        val navigationService: NavigationService,
        val recentDurationManager: RecentDurationTimer,
        val deviceSettingsService: DeviceSettingsService,
        val context: Context) : ActionHandler<InboxAction> {
    override fun handle(action: InboxAction) {
        // Writes the multiSelectIsEnabled setting. Here it is only called with true, when a row is
        // added to the selection or editing starts.
        val trueHolder: (Boolean) -> Unit = { value ->
            configurationRepository.putBoxedBoolean("multiSelectIsEnabled", value)
        }

        when (action) {
            is MultiSelectClickAction -> {
                with(action.model) {

                    // Toggles the tapped row. Removing a row leaves the multi-select flag as it
                    // was; adding one turns the flag on.
                    if (selectedItems.containsItem(this)) {
                        selectedItems.removeItem(this)
                    } else {
                        trueHolder(true)
                        selectedItems.addItem(this)
                    }
                    // The title is recomputed from the unique count after the toggle; for example,
                    // adding a third row shows the label for 3.
                    multiSelectCab.title = resources.getSelectedCountLabel(selectedItems.countUniqueItems())
                    multiSelectCab.updateLeaveItem()
                    directoryActionSelectionManager.select(id)
                }
            }

            is OpenArchivedConversationAction -> {
                action.apply {
                    // One-on-one chats are reopened by sending a search for the conversation id.
                    // Every other conversation type sends a room join message for that id instead.
                    if (conversationType === Conversation.ConversationType.ONE_ON_ONE) {
                        xmppServiceConnection.sendSearch(null, conversationId)
                    } else {
                        xmppServiceConnection.sendPayload(JoinRoomMessage(conversationId, true))
                    }
                }
            }

            is OpenConversationAction -> {
                // Only an anonymized form of the conversation id is logged before the chat is
                // shown through the view.
                analytics.logEvent(AnalyticsEvent("ViewChat",
                                               AnalyticsEventType.BUTTON_PRESS,
                                               false,
                                               properties = analytics.anonymize(action.conversationId)))
                view.showText(action.conversationId)
            }
            is ConversationIconClickAction -> {
                val conversationId = action.conversationId

                // A second tap on the same icon deselects it. A first tap selects it and logs that
                // secondary options were opened. This branch alone skips the clearing at the end
                // of handle.
                if (iconSelectedItemList.contains(conversationId)) {
                    iconSelectedItemList.removeConversationIfExists(conversationId)
                    iconSelectedActionManager.publishSelection(conversationId, ConversationSelector.SelectionType.UNSELECT)
                } else {
                    iconSelectedItemList.addConversation(conversationId)
                    iconSelectedActionManager.publishSelection(conversationId, ConversationSelector.SelectionType.SELECT)
                    analytics.logEvent("SecondaryOptionsOpened")
                }
            }

            is SearchInboxAction -> {
               action.apply {
                   analytics.logEvent("SearchStart")
                   // Search opens with no title and carries the action's search context and
                   // whether text search is enabled.
                   navigationService.activity.startActivity(InboxSearchActivity.createIntent(navigationService.activity, title = null, category = searchContext, enabled = textSearchEnabled))
               }
            }

            is EditInboxAction -> {
                action.apply {
                    // Editing starts multi-select with the current count as the title, refreshes
                    // the connection status item, then starts the action bar for this inbox type.
                    trueHolder(true)
                    multiSelectCab.title = resources.getSelectedCountLabel(selectedItems.countUniqueItems())
                    multiSelectCab.updateLeaveItem()
                    multiSelectCab.apply {
                        updateMenuItem(connectionStatusItem)
                        multiSelectCab.start(context, inboxType)

                    }
                }
            }

            is NoOpAction -> {
                analytics.logEvent("FiltersApplied")
                // Turns on filtering with unaccepted alerts and unread messages selected. Settings
                // are saved only after all three writes are made.
                configurationRepository.apply {
                    putFilterSetting(FilterType.ENABLE_FILTERS, true)
                    putFilterSetting(FilterType.UNACCEPTED_ALERTS, true)
                    putFilterSetting(FilterType.UNREAD_MESSAGES, true)
                }

                deviceSettingsService.saveSettings()
                // Allows the recent-duration timer to start and emits an event carrying false.
                recentDurationManager.apply {
                    canStart = true
                    events.onNext(RecentDurationEvent(false))
                }
            }

            is FilterOnAction -> {
                navigationService.activity.startActivity(Intent(navigationService.activity, FilterActivity::class.java))
            }

            is ClearSearchAction -> {
                analytics.logEvent("FiltersCanceled")
                // Cancelling only clears the master filter flag; the per-type filter values stay
                // as stored. The timer is then stopped.
                configurationRepository.putFilterSetting(FilterType.ENABLE_FILTERS, false)
                deviceSettingsService.saveSettings()
                recentDurationManager.stop()
            }

            // The ribbon's no-filter default and a row's leave choice have no step of their own
            // here; like every action they clear the icon selection below.
            FilterOffAction, is LeaveConversationAction -> Unit
        }

        // This runs after the branch's own work, including for actions that have no step of their
        // own.
        if (action !is ConversationIconClickAction) {
            iconSelectedItemList.clear()
            iconSelectedActionManager.publishSelection(null, ConversationSelector.SelectionType.CLEAR)
        }
    }
}
