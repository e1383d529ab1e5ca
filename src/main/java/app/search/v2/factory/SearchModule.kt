package app.search.v2.factory

import android.view.View

/**
 * Makes the holders of the archive overview's section headers.
 */
class SearchModule {
    fun create(containerView: View): OverviewViewHolder.ContainerViewHolder =
        OverviewViewHolder.ContainerViewHolder(containerView)
}
