/*
 * Fixed geometry for 19 bars, each 8 units wide at a 12-unit pitch, so bar 5 spans 60..68.
 */
package app.call.presenter.factory

object WaveformHeightTables {
    val sideHeights = listOf(0f, 0f, 0f, 0f, 0f, 5f, 20f, 46f, 68f, 86f)
    val peakHeights = listOf(16f, 22f, 42f, 64f, 90f, 105f, 110f, 110f, 110f, 110f)

    val barLeftEdges = (0..18).map { 12f * it }
    val barRightEdges = (0..18).map { 12f * it + 8f }
    /**
     * Mirroring without repeating index 9 gives 19 values symmetric around it.
     */
    val sideHeightProfile = sideHeights + sideHeights.reversed().drop(1)
    val peakHeightProfile = peakHeights + peakHeights.reversed().drop(1)
}
