/*
 * Holds the dialog passed to the subcomponent in onAttach, where it is read back as the
 * presenter's view.
 */
package app.chat.factory

class DialogFragmentHolder(val dialogFragment: NotificationStatusDialog)
