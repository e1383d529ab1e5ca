/*
 * Watches the selection count from SelectionState and passes it through two MemberCountPredicate
 * filters and SelectedCountMapper, which turns each count that gets through into a
 * too-many-selected message for the caller. It holds one Disposable that onSubmit replaces. The
 * helper classes read the settings, strings and logger back through this manager.
 */
package app.directory.ui

import app.chat.visible.LastVisibleConversationHolder
import app.conversation.ConversationRepository
import app.directory3.DirectoryStrings
import app.log.Logger2
import io.reactivex.rxjava3.disposables.Disposable
import app.settings.SettingsStore
import unnamed.MemberCountPredicate

class DirectoryMultiSelectManager(
        val directoryMultiSelectRepository: SelectionState,
        val configurationRepository: SettingsStore,
        @JvmField val currentConversationService: LastVisibleConversationHolder,
        @JvmField val conversationRepository: ConversationRepository,
        val resources: DirectoryStrings,
        val log: Logger2) {

    val repository get() = directoryMultiSelectRepository

    private var subscription = Disposable.empty()

    /**
     * While multi-select is on, shows the too-many-selected message each time the selection,
     * with the current conversation's members, goes over the participant limit.
     */
    fun onSubmit(showMessage: (String) -> Unit) {
        // Dropping the previous subscription first keeps repeated onSubmit calls from stacking
        // streams that would each show the message.
        subscription.dispose()
        subscription = directoryMultiSelectRepository.countStream
            .filter(MemberCountPredicate<Int>(0, this))
            .filter(MemberCountPredicate<Int>(1, this))
            .map(SelectedCountMapper<Int, String>(this))
            .subscribe({ it?.let(showMessage) }, SubscriptionErrorLogger<Throwable>(this))
    }
}
