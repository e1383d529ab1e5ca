package app.datetime

import android.content.Context

/**
 * Holds the Context that date and time formatting reads its settings from.
 */
class ContextProvider(val context: Context)
