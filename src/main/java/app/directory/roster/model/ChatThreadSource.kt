package app.directory.roster.model

import app.directory.ui.DirectoryActionFactory
import app.roster.search.EntryType
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel

/**
 * Maps patient and place search items to the directory's patient rows. A row carries the
 * care-team chat action, and the room call action when the patient has a pillow speaker.
 */
class ChatThreadSource(private val actionFactory: DirectoryActionFactory) {

    fun createDirectoryModel(item: RosterSearchItem, conversationId: String, chatEnabled: Boolean): DirectoryModel.PatientViewModel {
        val actions = mutableListOf(actionFactory.createCareTeamChatAction(chatEnabled))
        if (!item.pillowNumber.isNullOrEmpty()) actions += actionFactory.createRoomCallAction()
        return DirectoryModel.PatientViewModel(
            id = item.id, fullName = item.fullName.orEmpty(), type = item.type,
            entryType = if (item.type == RosterSearchItem.RosterItemType.PLACE) EntryType.PLACE else EntryType.PATIENT,
            directoryActions = actions, conversationId = conversationId,
            roomNumber = item.roomNumber.orEmpty(), medicalRecordNumber = item.medicalRecordNumber.orEmpty(),
            unit = item.unit, admitted = item.admitted, dob = item.dob.orEmpty(), sex = item.sex.orEmpty(),
            bedNumber = item.bedNumber.orEmpty(), location = item.location, age = item.age.orEmpty(),
            pillowNumber = item.pillowNumber, uid = item.uid, searchCategory = item.globalSearchCategory
        )
    }
}
