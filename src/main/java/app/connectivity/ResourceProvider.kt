/*
 * Bundles Android Resources with a Context so callers get both together.
 */
package app.connectivity

import android.content.Context
import android.content.res.Resources

open class ResourceProvider(val resources: Resources, val context: Context)
