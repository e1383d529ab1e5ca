package app.inbox.search

import android.content.res.Resources

/**
 * Holds the Android Resources used to look up the search status and header strings.
 */
internal class SearchResources(
        val resources: Resources
) {
    /** The presenter reads its status texts through this name. */
    val context: Resources get() = resources
}
