/*
 * Groups the presence repository, the content-change and connection-state sources, the resources,
 * and the fixed choices of quick durations.
 */
package app.presence

import app.connectivity.ConnectionStateSource
import app.content.rx.ContentChangeNotifier

class PresenceDependencies(
    val presenceRepository: PresenceRepository,
    val rxContentObservable: ContentChangeNotifier,
    val connectionStatusService: ConnectionStateSource,
    val presenceResources: PresenceResources
)
{
    /**
     * The three lists run in parallel by index: 60 pairs with label "1" and unit "hour", and 0
     * pairs with the manual choice labelled with an infinity sign.
     */
    val durations: List<Int> = listOf(5, 10, 15, 30, 60, 0)
    val durationLabels: List<String> = listOf("5", "10", "15", "30", "1", "\u221e")
    val durationUnits: List<String> = listOf("min", "min", "min", "min", "hour", "manual")
}
