/*
 * Declares callbacks for the activity lifecycle stages, for new intent delivery and for state
 * saving.
 */
package app.chat.info

import android.content.Intent

interface ActivityCallbacks {
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onNewIntent(intent: Intent?)

    fun onRestart()

    fun onSaveState()
}
