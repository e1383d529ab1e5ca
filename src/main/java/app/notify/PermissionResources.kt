/*
 * Wraps Resources so permission requests read dialog strings through PermissionDialogs.
 */
package app.notify

import android.content.res.Resources

class PermissionResources(val resources:Resources)
