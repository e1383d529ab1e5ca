/*
 * When call forwarding applies, each constant paired with a lowercase string value.
 */
package app.callforwarding

enum class CallForwardingActiveWhen(val value: String) {
    ALL("all"),
    OFFLINE("offline"),
    UNANSWERED("unanswered"),
    NONE("none");

    companion object
}
