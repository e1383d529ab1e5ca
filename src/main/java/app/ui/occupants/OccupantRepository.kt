/*
 * Wraps the database helper for writing stored occupants: one insert per entity, and a delete of
 * every row for a conversation.
 */
package app.ui.occupants

import app.alerts.DatabaseHelper
import com.j256.ormlite.stmt.SelectArg

/**
 * Layer to interact with local DB.
 */
internal class OccupantRepository(val databaseHelper: DatabaseHelper) {
    fun saveOccupant(entity: LastKnownOccupantEntity) =
            databaseHelper.create(LastKnownOccupant(entity.contactJid, entity.conversationId, entity.presence))

    /**
     * The conversation id is bound through SelectArg, not spliced into the SQL, and the call
     * returns the number of rows removed.
     */
    fun deleteByConversation(conversationId: String) =
            databaseHelper.getDao(LastKnownOccupant::class.java)
                    .deleteBuilder()
                    .apply { where().eq("conversation", SelectArg(conversationId)) }
                    .delete()
}
