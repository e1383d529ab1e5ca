/*
 * Names five in-call actions: SHOW_VINA, camera on and off, and self view shown or hidden.
 */
package app.call.inprogress

enum class CallInProgressAction {
    SHOW_VINA,
    ENABLE_CAMERA,
    DISABLE_CAMERA,
    SHOW_SELF_VIEW,
    HIDE_SELF_VIEW
}
