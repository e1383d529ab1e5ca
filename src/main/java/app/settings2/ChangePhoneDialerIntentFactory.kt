/*
 * Builds the Intent that opens ChangePhoneDialerActivity. SettingsFragment.hideContent passes this
 * function object to startActivityFor.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import com.syvario.uc.settings.phoneDialer.ChangePhoneDialerActivity

object ChangePhoneDialerIntentFactory : (Context) -> Intent {
    override operator fun invoke(context: Context): Intent {
        return Intent(context, ChangePhoneDialerActivity::class.java)
    }
}
