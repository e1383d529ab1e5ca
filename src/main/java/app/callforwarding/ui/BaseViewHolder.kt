package app.callforwarding.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * Base of the call forwarding list's view holders; each one names its row view as containerView.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
    abstract override val containerView: View
}
