package app.apps

/**
 * `AppsItemViewModel` contains all of the information required to build a third- party app icon and label
 * displayed in the current bed view details.
 *
 * @property id A unique string identifying this app.
 * @property icon An enum representing the icon displayed for the app.
 * @property label The label below the app that describes what the app does.
 * @property action The action handler for when the app item is selected.
 * @property color An optional color string used as the icon background.
 */
data class AppsItemViewModel(val id: String, val icon: AppIcon, val label: String, val action: AppsAction, val color: String?)
