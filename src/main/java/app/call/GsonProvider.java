/*
 * Dagger factory that builds a new Gson on each call, with HTML escaping off and java.util.Date
 * written as UTC timestamps to the millisecond. The placeholder provider is called first and its
 * result is not kept.
 */
package app.call;

import app.io.provider.Placeholder;

public final class GsonProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Placeholder> placeholderProvider;
    public final AppModule module;

    public GsonProvider(AppModule module, javax.inject.Provider<Placeholder> placeholderProvider) {
        this.module = module;
        this.placeholderProvider = placeholderProvider;
    }

    @Override
    public Object get() {
        this.placeholderProvider.get();
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.disableHtmlEscaping();
        // Dates are formatted in UTC to milliseconds with a literal Z suffix.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // This adapter handles only writing dates, so every Date is written in UTC whatever the
        // device zone.
        builder.registerTypeAdapter(java.util.Date.class, new com.google.gson.JsonSerializer<java.util.Date>() {
            @Override
            public com.google.gson.JsonElement serialize(java.util.Date src, java.lang.reflect.Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
                // A new SimpleDateFormat is made on each call because that class keeps mutable
                // state; for example, 1500 ms after the epoch is written as
                // 1970-01-01T00:00:01.500Z.
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
                format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                return new com.google.gson.JsonPrimitive(format.format(src));
            }
        });
        return builder.create();
    }
}
