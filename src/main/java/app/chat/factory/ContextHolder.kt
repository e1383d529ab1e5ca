/*
 * Holds one Android context as a read-only property.
 */
package app.chat.factory

import android.content.Context

class ContextHolder(val context: Context)
