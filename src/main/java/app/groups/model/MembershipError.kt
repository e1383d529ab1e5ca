/*
 * Records which group a membership action failed for, and why.
 */
package app.groups.model

data class MembershipError(val groupUid: String, val type: MembershipErrorType)
