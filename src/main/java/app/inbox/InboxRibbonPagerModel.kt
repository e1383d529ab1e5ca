/*
 * One ribbon page: the participant role it shows, its tab title, and its view type.
 */
package app.inbox

import app.chat.info.ParticipantRole

data class InboxRibbonPagerModel(val clinicalContext: ParticipantRole, val title: String, val type: RibbonViewType)
