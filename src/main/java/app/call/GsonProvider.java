package app.call;

import app.io.provider.Placeholder;

/**
 * Builds the JSON serializer configuration.
 */
public final class GsonProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Placeholder> placeholderProvider;
    public final AppModule module;

    public GsonProvider(AppModule module, javax.inject.Provider<Placeholder> placeholderProvider) {
        this.module = module;
        this.placeholderProvider = placeholderProvider;
    }

    @Override
    public Object get() {
        // Called only to force the placeholder dependency to be created; its value is unused.
        this.placeholderProvider.get();
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.disableHtmlEscaping();
        // Dates are formatted to milliseconds with a literal Z suffix.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return builder.create();
    }
}
