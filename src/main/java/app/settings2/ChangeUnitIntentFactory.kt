/*
 * Builds the Intent that opens ChangeUnitActivity. SettingsFragment.onBack hands this function
 * object to startActivityFor.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import com.syvario.uc.settings.unit.ChangeUnitActivity

object ChangeUnitIntentFactory : (Context) -> Intent {
    override operator fun invoke(context: Context): Intent {
        return Intent(context, ChangeUnitActivity::class.java)
    }
}
