/*
 * Supplies the objects the groups fragment takes from its injected component when created.
 */
package app.di.core.providers

import app.chat.info.HeaderListAdapter
import app.settings.SettingsStore

interface MyGroupsComponent {

    fun adapter(): HeaderListAdapter
    fun presenter(): MyGroupsPresenter2
    fun resources(): GroupErrorMessages
    fun session(): SettingsStore
}
