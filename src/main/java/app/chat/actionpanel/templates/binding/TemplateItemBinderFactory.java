package app.chat.actionpanel.templates.binding;

import app.chat.actionpanel.templates.ActionRelay;

import javax.inject.Provider;

import support.text.Strings;

/**
 * The AutoFactory for TemplateItemBinder: holds the provided relay; the row view is given when a
 * binder is made. A null argument fails fast.
 */
public final class TemplateItemBinderFactory {
    public final Provider<ActionRelay> relay;

    public TemplateItemBinderFactory(Provider<ActionRelay> relay) {
        this.relay = checkNotNull(relay, 1);
    }

    // Rejects a null argument; the index is 1-based.
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }
}
