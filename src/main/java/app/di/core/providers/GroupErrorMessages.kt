/*
 * Turns the group string resources into display text. The title is read again on every access.
 * Each error method fills one string resource's format argument with the group text it is given.
 */
package app.di.core.providers

import android.content.res.Resources
import com.syvario.uc.R

class GroupErrorMessages(val resources: Resources) {

    val groupErrorTitle: String get() = resources.getString(R.string.my_groups_error_title)

    fun joiningGroupError(groupName: String): String = resources.getString(R.string.my_groups_error_joining_group, groupName)
    fun joiningPermissionsError(groups: String): String = resources.getString(R.string.my_groups_error_joining_permissions, groups)
    fun removingMembershipError(groups: String): String = resources.getString(R.string.my_groups_error_removing_membership, groups)
    fun removingFromGroupError(groups: String): String = resources.getString(R.string.my_groups_error_removing_from_group, groups)
    fun removingPermissionsError(groups: String): String = resources.getString(R.string.my_groups_error_removing_permissions, groups)
}
