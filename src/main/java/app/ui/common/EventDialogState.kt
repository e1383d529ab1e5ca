/*
 * Holds an event bus and a flag for whether a dialog is shown.
 */
package app.ui.common

import app.event.EventBusWrapper

class EventDialogState(val eventBus: EventBusWrapper) {
    var shown = false
}
