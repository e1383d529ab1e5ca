/*
 * Wraps the generated holder factory so it can be passed around as one object.
 */
package app.apps

internal class AppsItemViewHolderProvider(val factory: AppsItemViewHolderFactory)
