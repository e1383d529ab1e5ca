/*
 * Bundles the settings store, server sender, tab reader and screen arguments that the presenter
 * reads.
 */
package app.inbox.settab

import app.settings.InboxTabProvider
import app.settings.SettingsStore

class SetTabDependencies(
    val configurationRepository: SettingsStore,
    val setCustomTabClientSetting: SetTabIqSender,
    val getTabTypeOrDefault: InboxTabProvider,
    val setTabArguments: SetTabArguments,
)
