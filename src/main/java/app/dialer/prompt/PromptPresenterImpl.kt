/*
 * Drives the prompt dialog according to the single PromptType injected at construction.
 * loadPromptText picks a string resource for that type and pushes it to the view. confirmPrompt
 * and cancelPrompt both emit true on a subject held by PreferenceHelper and set a "shown" flag,
 * then dismiss the view; confirm also navigates first. THIRD_PARTY_DIALER pairs with
 * requestedBiometricSubject and thirdPartyDialerPromptShown, and DEVICE_NUMBER pairs with
 * terminatedSubject and deviceNumberPromptShown.
 */
package app.dialer.prompt

import android.app.TaskStackBuilder
import android.content.Intent
import app.chat.info.ChatNavigator
import app.settings.PreferenceHelper
import app.util.sentinel
import com.syvario.uc.R
import com.syvario.uc.mainMenu.MainMenuActivity
import com.syvario.uc.settings.SettingsActivity
import com.syvario.uc.settings.phoneDialer.ChangePhoneDialerActivity
import com.syvario.uc.ui.MainActivity
import javax.inject.Inject

class PromptPresenterImpl @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val navigationService: ChatNavigator,
    private val view: PromptView,
    private val resources: PromptResources,
    private val promptType: PromptType
) : PromptPresenter {

    override fun loadPromptText() {
        val text: String = when (promptType) {
            PromptType.THIRD_PARTY_DIALER -> {
                resources.resources.getString(R.string.third_party_dialer_prompt_text)
            }

            PromptType.DEVICE_NUMBER -> {
                resources.resources.getString(R.string.device_number_prompt_text)
            }

            // UNKNOWN has no string resource, so the view is given an empty text instead of a
            // lookup.
            PromptType.UNKNOWN -> ""
        }
        view.showPromptText(text)
    }

    override fun confirmPrompt() {
        when (promptType) {
            PromptType.THIRD_PARTY_DIALER -> {
                // Builds a back stack of MainActivity, then SettingsActivity, then
                // ChangePhoneDialerActivity on top. NEW_TASK with CLEAR_TASK on the root replaces
                // the current task, so Back from the dialer screen returns to settings and then to
                // the main screen.
                TaskStackBuilder.create(navigationService.activity)
                    .addNextIntent(
                        Intent(navigationService.activity, MainActivity::class.java)
                            .setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    )
                    .addNextIntent(Intent(navigationService.activity, SettingsActivity::class.java))
                    .addNextIntent(
                        Intent(
                            navigationService.activity,
                            ChangePhoneDialerActivity::class.java
                        )
                    )
                    .startActivities()
                // These two steps are the same ones cancelPrompt runs for this type, so either
                // button marks the prompt as shown and emits on the same subject; only the
                // navigation above differs.
                preferenceHelper.requestedBiometricSubject.onNext(true)
                preferenceHelper.preferences.putBoolean("thirdPartyDialerPromptShown", true)
            }

            PromptType.DEVICE_NUMBER -> {
                // This is a plain start with no flags, so MainMenuActivity opens on top of the
                // current task rather than replacing it.
                navigationService.activity.startActivity(
                    Intent(navigationService.activity, MainMenuActivity::class.java)
                )
                preferenceHelper.terminatedSubject.onNext(true)
                preferenceHelper.preferences.putBoolean("deviceNumberPromptShown", true)
            }

            PromptType.UNKNOWN -> {
                sentinel
            }
        }
        // Dismissal comes only after the navigation and preference writes of the chosen branch.
        view.dismiss()
    }

    override fun cancelPrompt() {
        when (promptType) {
            PromptType.THIRD_PARTY_DIALER -> {
                preferenceHelper.requestedBiometricSubject.onNext(true)
                preferenceHelper.preferences.putBoolean("thirdPartyDialerPromptShown", true)
            }

            PromptType.DEVICE_NUMBER -> {
                preferenceHelper.terminatedSubject.onNext(true)
                preferenceHelper.preferences.putBoolean("deviceNumberPromptShown", true)
            }

            PromptType.UNKNOWN -> {
                sentinel
            }
        }
        view.dismiss()
    }

}
