/*
 * Binds a forwarding list row's view to ForwardingViewHolderBase and exposes it as a
 * LayoutContainer.
 */
package app.callforwarding.ui

import android.view.View
import com.google.auto.factory.AutoFactory
import kotlinx.android.extensions.LayoutContainer

/**
 * AutoFactory generates a factory class that builds this holder from a View.
 */
@AutoFactory
class CallForwardingViewHolder(override val containerView: View) : ForwardingViewHolderBase(containerView), LayoutContainer
