/*
 * One directory tab: its title, its tab type and an optional participant role.
 */
package app.directory3

import app.chat.info.ParticipantRole

data class DirectoryRibbonPagerModel(
    val clinicalContext: ParticipantRole?,
    val title: String,
    val type: DirectoryTabType
)
