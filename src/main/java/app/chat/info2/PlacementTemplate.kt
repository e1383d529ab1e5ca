/*
 * Carries a placement item, plus an optional conversation id and an optional patient search item,
 * as a ChatInfoAction.
 */
package app.chat.info2

import app.directory.roster.model.PatientSearchItem
import app.placements.PlacementDataItem

data class PlacementTemplate(
    val placementDataItem: PlacementDataItem,
    val conversationId: String?,
    val patientSearchItem: PatientSearchItem?
) : ChatInfoAction()
