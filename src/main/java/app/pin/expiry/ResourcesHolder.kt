/*
 * Wraps an Android Resources instance so it can be passed as a single dependency.
 */
package app.pin.expiry

import android.content.res.Resources

class ResourcesHolder(val resources: Resources)
