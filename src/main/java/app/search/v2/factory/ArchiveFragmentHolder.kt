/*
 * Wraps the archive overview fragment in a single holder object.
 */
package app.search.v2.factory

class ArchiveFragmentHolder(
    @JvmField val archiveOverviewFragment: ArchiveOverviewFragment
) {
}
