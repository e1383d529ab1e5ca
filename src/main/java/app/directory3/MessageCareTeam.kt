/*
 * ActionRouter subtype that holds a patient roster item and a nullable selected action kind.
 */
package app.directory3

import app.di.autofactory.DirectoryActionMapper
import com.syvario.uc.service.search.RosterSearchItem

data class MessageCareTeam(val patientItem: RosterSearchItem, val selectedAction: DirectoryActionMapper.DirectoryActionKind?) : ActionRouter()
