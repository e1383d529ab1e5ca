/*
 * Creates a new EventDialogState per get() around the EventBusWrapper its provider returns;
 * prefsProvider is the source of that event bus wrapper.
 */
package app.ui.common;

import app.event.EventBusWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDialogStateProvider implements Factory {
    public final Provider<EventBusWrapper> prefsProvider;

    public EventDialogStateProvider(Provider<EventBusWrapper> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        EventBusWrapper eventBusWrapper = this.prefsProvider.get();
        return new EventDialogState(eventBusWrapper);
    }
}
