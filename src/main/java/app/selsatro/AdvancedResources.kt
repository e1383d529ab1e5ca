/*
 * Wraps Android Resources for injection; the presenter reads every row title and header string
 * through it.
 */
package app.selsatro

import android.content.res.Resources
import javax.inject.Inject

class AdvancedResources @Inject constructor(
        val resources: Resources
)
