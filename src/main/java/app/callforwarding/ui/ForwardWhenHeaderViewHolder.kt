/*
 * Holds a forward-when header row; its generated factory takes only the view.
 */
package app.callforwarding.ui

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class ForwardWhenHeaderViewHolder(override val containerView: View)
    : BaseViewHolder(containerView)
