package app.selsatro

import android.app.Activity
import android.view.View
import app.settings.PreferenceHelper
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

/**
 * The factory supplies the Provided values; only the row view is passed at creation.
 */
@AutoFactory
class AdvancedItemViewHolder(
    @Provided val selsaTroActionHandler: AdvancedItemActionHandler,
    @Provided val presenter: AdvancedPresenterImpl,
    @Provided val preferenceHelper: PreferenceHelper,
    @Provided val context: Activity,
    val containerView: View
): AdvancedViewHolder(containerView)
