/*
 * Checks PreferenceDialerPresenter over a real PreferenceHelper on a private shared-preferences
 * file. After selectOption(JABBER), the helper's stored dialer is JABBER, and the presenter's
 * model stream emits a model with Jabber selected and enabled.
 */
package app.ui.phonedialer

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing a phone dialer: the choice is stored and the dialer screen's model follows it. */
@RunWith(RobolectricTestRunner::class)
class PreferenceDialerPresenterTest {

    @Test
    fun selectedDialerIsStoredAndShownInTheModel() {
        val context: Context = RuntimeEnvironment.getApplication()
        val helper = PreferenceHelper(
            PreferenceRepository(context.getSharedPreferences("dialer-test", Context.MODE_PRIVATE)),
            RestrictionsReader(context))
        val presenter = PreferenceDialerPresenter(helper)

        // Subscribing before the selection captures the model emitted after the change. The last
        // value is the one checked, since earlier ones show the state before the selection.
        val models = presenter.model().test()
        presenter.selectOption(DialerOption.JABBER)

        val last = models.values().last()
        assertEquals(true, last.jabberSelected)
        assertEquals(true, last.enabled)
        assertEquals(DialerOption.JABBER, helper.dialer)
    }
}
