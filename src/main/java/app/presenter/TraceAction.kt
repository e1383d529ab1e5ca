/*
 * Tells TraceFactory.getTrace whether a missing trace may be created.
 */
package app.presenter

enum class TraceAction {
    START,
    FINISH
}
