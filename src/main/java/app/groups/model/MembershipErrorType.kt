/*
 * Failure reasons, each tied to the text that the parser matches against.
 */
package app.groups.model

enum class MembershipErrorType(val string: String) {

    PERMISSION_VIOLATION("Insufficient permissions"),
    NOT_A_MEMBER("Not a direct member"),
    GENERAL_ERROR("Internal error");

    companion object {}
}
