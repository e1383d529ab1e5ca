package app.patient.workspace

import app.chat.info.InboxItemViewModel

/** One entry of the patient's event history: an inbox row of a conversation about the patient. */
typealias EventExtension = InboxItemViewModel
