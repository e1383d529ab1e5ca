/*
 * Overview result: either empty, or a list of overview items.
 */
package app.inbox.model

sealed class OverviewState {

    object OverviewEmpty : OverviewState()

    data class Values(
        val items: List<OverviewItem>
    ) : OverviewState()

}
