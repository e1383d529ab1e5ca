package app.conversation.update

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import com.j256.ormlite.stmt.SelectArg
import com.syvario.uc.data.XMPPTable

open class ConversationPatientUpdater(private val helper: DatabaseHelper) {
  fun updatePatient(conversationId: String, patientId: String) {
    // Bound through SelectArg so the patient id is passed as a parameter, not spliced into SQL.
    val updateStatement =
      helper.getDao(Conversation::class.java).updateBuilder().updateColumnValue("patient", SelectArg(patientId))
    updateStatement.where().eq("_id", SelectArg(conversationId))
    updateStatement.update()
    // Listeners on this conversation's row URI are told only after the update has run.
    helper.notifyListeners(XMPPTable.generateRowUri(Conversation::class.java, conversationId))
  }
}
