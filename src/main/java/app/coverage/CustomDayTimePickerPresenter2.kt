package app.coverage

import androidx.fragment.app.FragmentManager
import app.settings.SettingsStore

/**
 * Presenter for [DayTimePickerView].
 */
class CustomDayTimePickerPresenter2(
        internal val view: DayTimePickerView,
        private val customDayTimePickerFactory: CoverageConstants,
        private val fragmentManager: FragmentManager,
        internal val configurationRepository: SettingsStore,
        internal val resources: CoverageResources)
{

}
