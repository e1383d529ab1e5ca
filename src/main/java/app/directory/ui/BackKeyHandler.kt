/*
 * Turns a back-key press into onBackRequested on the activity that
 * DirectoryFragment.findDirectoryActivity returns, and reports the key as consumed only when that
 * lookup finds one.
 */
package app.directory.ui

import android.view.KeyEvent
import android.view.View

internal class BackKeyHandler(private val fragment: DirectoryFragment) :
    (View, Int, KeyEvent) -> Boolean {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") view: View,
        @Suppress("UNUSED_PARAMETER") keyCode: Int,
        event: KeyEvent,
    ) =
        when {
            // Reacts on key down only, so the key up of the same press returns false.
            event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN ->
                DirectoryFragment.findDirectoryActivity(fragment)?.let {
                    it.onBackRequested()
                    true
                } ?: false

            else ->
                false
        }
}
