package app.selsatro

import android.view.View
import com.google.auto.factory.AutoFactory

/**
 * Row holder for container rows, with no binding logic of its own.
 */
@AutoFactory
class ContainerViewHolder(val containerView: View) : AdvancedViewHolder(containerView)
