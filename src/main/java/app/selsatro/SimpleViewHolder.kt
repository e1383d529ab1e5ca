/*
 * Holder with no binding; its view is shown as inflated.
 */
package app.selsatro

import android.view.View
import com.google.auto.factory.AutoFactory

@AutoFactory
class SimpleViewHolder(val containerView: View) : AdvancedViewHolder(containerView)
