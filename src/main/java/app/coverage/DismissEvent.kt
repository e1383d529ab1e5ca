/*
 * Stateless marker event; posting it makes a registered CustomDayTimePickerPresenter dismiss its
 * view.
 */
package app.coverage

internal object DismissEvent
