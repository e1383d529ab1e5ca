package app.permission.rationale

/**
 * The presenter closes the view through this interface, and RationaleDialog implements it.
 */
interface RationaleView {
    fun dismiss()
}
