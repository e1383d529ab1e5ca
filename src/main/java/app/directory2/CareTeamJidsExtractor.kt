/*
 * Maps a list of care-team search items to an array of their ids in list order, so an empty list
 * yields an empty array.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

internal object CareTeamJidsExtractor : io.reactivex.rxjava3.functions.Function<List<RosterSearchItem>, Array<String?>> {
    override fun apply(careTeam: List<RosterSearchItem>): Array<String?> {
        val jids: MutableList<String?> =
            ArrayList(careTeam.size)
        for (careTeamMember in careTeam) {
            jids.add(careTeamMember.id)
        }
        return jids.toTypedArray<String?>()
    }
}
