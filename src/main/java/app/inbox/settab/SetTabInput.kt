package app.inbox.settab

/**
 * Holds the arguments supplied to the set-tab component.
 */
class SetTabInput(val setTabArguments: SetTabArguments)
