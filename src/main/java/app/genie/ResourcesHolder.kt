/*
 * Open class that only holds an Android Resources instance for subclasses or callers to read.
 */
package app.genie

import android.content.res.Resources

open class ResourcesHolder(val resources: Resources)
