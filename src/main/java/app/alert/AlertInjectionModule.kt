package app.alert

/**
 * What the alert dialog's graph takes from the dialog: the view the presenter drives and the
 * dialog's arguments.
 */
class AlertInjectionModule(val view: AlertView, val arguments: AlertDialogArguments)
