/*
 * Changes single columns of a conversation row found by its _id. Every update then notifies
 * listeners on that conversation's row URI so observers can reload it.
 */
package app.conversation.update

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import com.j256.ormlite.stmt.SelectArg
import com.syvario.uc.data.XMPPTable

open class ConversationPatientUpdater(private val helper: DatabaseHelper) {
  /**
   * Does the same as updateColumn, but with the "patient" column name written inline.
   */
  fun updatePatient(conversationId: String, patientId: String) {
    val updateStatement =
      helper.getDao(Conversation::class.java).updateBuilder().updateColumnValue("patient", SelectArg(patientId))
    updateStatement.where().eq("_id", SelectArg(conversationId))
    updateStatement.update()
    helper.notifyListeners(XMPPTable.generateRowUri(Conversation::class.java, conversationId))
  }

  fun updatePlace(conversationId: String, placeUid: String) = updateColumn(conversationId, Conversation.PLACE_UID, placeUid)

  /**
   * The Boolean is boxed into Any and wrapped in a SelectArg like the string values.
   */
  fun updateCallLog(conversationId: String, callLogOnly: Boolean) =
    updateColumn(conversationId, Conversation.CALL_LOG_ONLY, callLogOnly)

  /**
   * Builds an UPDATE that sets one column where _id equals conversationId. If no row matches,
   * nothing changes, but listeners are still notified.
   */
  private fun updateColumn(conversationId: String, column: String, value: Any) {
    val updateStatement = helper.getDao(Conversation::class.java).updateBuilder().updateColumnValue(column, SelectArg(value))
    updateStatement.where().eq("_id", SelectArg(conversationId))
    updateStatement.update()
    helper.notifyListeners(XMPPTable.generateRowUri(Conversation::class.java, conversationId))
  }
}
