/*
 * Pairs a display label with its value; AboutAdapter binds one of these to each list row.
 */
package app.about

data class AboutViewModel(val label: String, val value: String)
