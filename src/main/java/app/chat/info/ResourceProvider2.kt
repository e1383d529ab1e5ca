/*
 * Wraps a Resources instance and exposes it as a public property.
 */
package app.chat.info

import android.content.res.Resources

class ResourceProvider2(val resources: Resources)
