/*
 * Ignores the value it receives. Each DatabaseState triggers doneButtonPressed(false, false, true)
 * and then opens authentication.
 */
package app.database.corruption

import app.alerts.DatabaseState
import io.reactivex.rxjava3.functions.Consumer

class CorruptionResetConsumer(
    private val recoveryContext: CorruptionRecoveryContext,
) : Consumer<DatabaseState> {
    override fun accept(dbState: DatabaseState) {
        recoveryContext.logoutActionService.doneButtonPressed(false, false, true)
        // Navigation runs only after the logout handler call returns.
        recoveryContext.navigationService.openAuthentication()
    }
}
