/*
 * Bundles the dialog as its view together with its arguments, for building the injection
 * component.
 */
package app.permission.rationale

class RationaleDialogParams(@JvmField val view: RationaleView, @JvmField val args: RationaleDialogArguments)
