package app.directory.ui

import app.chat.visible.LastVisibleConversationHolder
import app.conversation.ConversationRepository
import app.directory3.DirectoryStrings
import app.log.Logger2
import app.settings.SettingsStore

/**
 * Holds the dependencies that the multi-select mapper and error logger read through this object.
 */
class DirectoryMultiSelectManager(
        val directoryMultiSelectRepository: ActionRouter,
        val configurationRepository: SettingsStore,
        val currentConversationService: LastVisibleConversationHolder,
        val conversationRepository: ConversationRepository,
        val resources: DirectoryStrings,
        val log: Logger2)
