/*
 * Bundles Android resources and a terminology mapper into one open dependency.
 */
package app.conversation.context

import android.content.res.Resources
import app.terminology.TerminologyMapper

open class ContextResources(val resources: Resources, val industryMapper: TerminologyMapper)
