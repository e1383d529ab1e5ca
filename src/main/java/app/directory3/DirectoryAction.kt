/*
 * Lists the purposes a directory can be opened for. ConversationAction parcels a constant by its
 * name, so renaming a constant changes what valueOf accepts.
 */
package app.directory3

enum class DirectoryAction {
    START_CHAT,
    START_CALL,
    START_PARTICIPANT_CALL,
    START_PARTICIPANT_URGENT_CALL,
    ADD_PARTICIPANT,
    LINK_PATIENT,
    DELIVER_TEMPLATE,
    MANAGE_FAVORITES,
    CALL_FORWARDING,
    ADD_CALL,
    TRANSFER_CALL,
    COVERAGE_REQUEST,
    DIRECT_DIAL_NUMBER,
    SELECT_RECIPIENT
}
