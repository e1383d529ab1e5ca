package app.ui.inbox

import app.inbox.InboxFragmentArguments
import app.inbox.TextCallback

/**
 * The inbox screen's own bindings: its arguments and the view that opens a conversation.
 */
class InboxModule(val arguments: InboxFragmentArguments, val textCallback: TextCallback)
