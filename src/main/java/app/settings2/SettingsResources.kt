/*
 * Groups Android resources with the terminology mapper; SettingsProcessor reads localized presence
 * names from it.
 */
package app.settings2

import android.content.res.Resources
import app.terminology.TerminologyMapper

class SettingsResources(
    val resources: Resources,
    val industryMapper: TerminologyMapper
)
