/*
 * Holds the dialog's arguments, resources and view, which the reducer and the mapper use.
 */
package app.permission.rationale

class RationalePresenter(val args: RationaleDialogArguments, val resources: RationaleResources, val view: RationaleView)
