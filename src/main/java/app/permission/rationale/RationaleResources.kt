/*
 * Wraps Android Resources, which the mapper uses to read strings.
 */
package app.permission.rationale

import android.content.res.Resources

class RationaleResources(val resources: Resources)
