package app.di.presenter

/**
 * Allows the [view] reference to be injected.
 */

class LeaveDialogViewRef(val view: LeaveDialogView)
