/*
 * Bundles the database helper, ChatNavigator and SamlSettingsHandler used by corruption recovery
 * consumers.
 */
package app.database.corruption

import app.alerts.DatabaseHelper
import app.auth.saml.SamlSettingsHandler
import app.chat.info.ChatNavigator

class CorruptionRecoveryContext(
    val databaseHelper: DatabaseHelper,
    val navigationService: ChatNavigator,
    val logoutActionService: SamlSettingsHandler,
)
