package app.inbox.action

import app.chat.info.MaterialColor
import app.contact.cache.ContactRepository
import app.di.conversation.CallLogSearchContext
import app.inbox.ConversationUiHelper
import app.phone.PhoneNumberTransformer

class ActionItemFactory(
        val transformationService: PhoneNumberTransformer,
        val contactRepository: ContactRepository,
        val callLogEntityService: CallLogSearchContext,
        val inboxResources: ConversationUiHelper
) {

    /**
     * The foreground colour is always WHITE_1000, and the view model is built with the given popup
     * action, which is null by default.
     */
    fun createItem(backgroundColor: MaterialColor,
                   action: InboxAction,
                   enabled: Boolean,
                   title: String,
                   popupAction: InboxAction? = null) = InboxConversationActionViewModel(title, backgroundColor, MaterialColor.WHITE_1000, action, enabled, popupAction)
}
