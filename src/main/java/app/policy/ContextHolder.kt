package app.policy

import android.content.Context

/**
 * A holder of a context thats settable
 */
class ContextHolder(var context: Context)
