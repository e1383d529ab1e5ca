/*
 * A view holder for divider rows. It holds the view and adds no behavior.
 */
package app.settings2

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class SeparatorViewHolder internal constructor(override val containerView: View) :
    BaseViewHolder(containerView)
