/*
 * Maps a membership error to the name the presenter holds for its group uid, or to the
 * unknown-group text.
 */
package app.di.core.providers

import app.groups.model.MembershipError
import com.syvario.uc.R

class GroupNameMapper(
    private val owner: MyGroupsPresenter
) : Function1<MembershipError, CharSequence> {

    override fun invoke(error: MembershipError): CharSequence {
        return (owner.groupNames.get(error.groupUid) ?: owner.resources.resources.getString(R.string.my_groups_unknown))
    }
}
