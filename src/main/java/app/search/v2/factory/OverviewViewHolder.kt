/*
 * Defines the two view-holder kinds for overview rows. @AutoFactory generates factories for them:
 * the view is passed at creation, while the @Provided ActionHandler is injected. LayoutContainer
 * exposes containerView for view lookups.
 */
package app.search.v2.factory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ActionHandler
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import kotlinx.android.extensions.LayoutContainer

sealed class OverviewViewHolder(
    val view: View
) : RecyclerView.ViewHolder(view) {

  @AutoFactory
  class ContainerViewHolder(override val containerView: View) : OverviewViewHolder(containerView), LayoutContainer

  @AutoFactory
  class HandlerViewHolder(
      override val containerView: View,
      @Provided val handler: ActionHandler<SearchArchiveAction>
  ) : OverviewViewHolder(containerView), LayoutContainer
}
