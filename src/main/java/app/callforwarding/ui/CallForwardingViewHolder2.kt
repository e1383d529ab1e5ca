/*
 * Plain ForwardingViewHolderBase row; @AutoFactory generates its factory.
 */
package app.callforwarding.ui

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class CallForwardingViewHolder2(override val containerView: View):
    ForwardingViewHolderBase(containerView) {
}
