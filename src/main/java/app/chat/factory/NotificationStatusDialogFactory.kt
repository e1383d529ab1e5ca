/*
 * Holds one mutable flag, false by default, which the presenter sets to false when the dialog
 * closes.
 */
package app.chat.factory

open class NotificationStatusDialogFactory {

    var shouldShow = false
}
