/*
 * Builds the Intent that opens SetTabActivity for the right tab. SettingsFragment.onDismiss starts
 * it through startActivityFor.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import app.inbox.settab.SetTabArguments
import app.inbox.settab.TabSide
import com.syvario.uc.settings.tab.SetTabActivity

object RightTabIntentFactory : (Context) -> Intent {
    override operator fun invoke(context: Context): Intent {
        return SetTabActivity.newIntent(context, SetTabArguments(TabSide.RIGHT))
    }
}
