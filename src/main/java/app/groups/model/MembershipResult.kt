/*
 * Outcome of a membership query: found groups plus per-group errors, or nothing at all.
 */
package app.groups.model

import com.syvario.uc.service.search.RosterSearchItem

sealed class MembershipResult {

    data class Values(
        val groups: List<RosterSearchItem>,
        val errors: List<MembershipError>
    ) : MembershipResult()

    object Empty : MembershipResult()
}
