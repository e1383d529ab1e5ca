/*
 * Checks that KeyboardHelper.showKeyboard gives the field focus before asking the input method
 * manager to show soft input. Another field holds focus first, so a request made before focus
 * moves would record false. The shadow's visibility handler records the field's focus at the
 * moment of the request.
 */
package app.util

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.connection.Screens
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The keyboard is asked for a field once the field holds focus, as the system serves only the focused view. */
@RunWith(RobolectricTestRunner::class)
class KeyboardHelperTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theKeyboardIsAskedForOnceTheFieldHoldsFocus() {
        val activity = screens.open(AppCompatActivity::class.java).setup().get()
        val other = EditText(activity)
        val field = EditText(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(other); addView(field) })
        // Focus starts on the other field, so the field has to be moved into focus by showKeyboard
        // itself.
        other.requestFocus()
        var focused = false
        // Runs when soft input visibility is requested and records whether the field had focus at
        // that moment.
        shadowOf(activity.getSystemService(InputMethodManager::class.java)).setSoftInputVisibilityHandler { focused = field.hasFocus() }
        KeyboardHelper(activity).showKeyboard(field)
        assertTrue(focused)
    }
}
