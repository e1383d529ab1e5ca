/*
 * Pairs a Resources instance with a Context so both travel together.
 */
package app.chat.ui

import android.content.Context
import android.content.res.Resources

class ResourceContext(val resources: Resources, val context: Context)
