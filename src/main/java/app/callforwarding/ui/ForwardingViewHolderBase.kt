package app.callforwarding.ui

import android.view.View

/**
 * Base of the forwarding header rows.
 */
abstract class ForwardingViewHolderBase(view: View) : BaseViewHolder(view)
