/*
 * Wraps Android Resources so the presenter can look up header strings.
 */
package app.mainmenu.header

import android.content.res.Resources

internal class MainMenuHeaderResources(val resources: Resources)
