/*
 * The kinds of inbox; only NORMAL enables the missed-call count and the filtered ribbon in the
 * mapper.
 */
package app.inbox

enum class InboxType {
    NORMAL,
    ADHOC,
    PATIENT_LINKED,
    NONE
}
