/*
 * Enumerates four call context values, one of which is NONE.
 */
package app.call.context

enum class CallContext {
    CALL_CONTEXT_ALERT,
    CALL_CONTEXT_PATIENT,
    CALL_CONTEXT_MUC,
    NONE
}
