/*
 * View holder that only wraps its inflated view; AutoFactory generates its factory.
 */
package app.settings2

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class ContainerViewHolder(override val containerView: View) : BaseViewHolder(containerView)
