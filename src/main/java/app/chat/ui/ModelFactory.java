/*
 * Builds a new MessageStatusFormatter on each get(), passing the status text resolver and then the
 * relative date formatter, the same construction as HeaderViewFactory. The two providers are
 * called first and the holder module is checked afterwards. A null module therefore throws only
 * after both values have been fetched, and the module is not used otherwise.
 */
package app.chat.ui;

import java.util.Objects;

import app.datetime.RelativeDateFormatter;
import app.receipt.StatusTextResolver;
import javax.inject.Provider;

/**
 * Same shape as HeaderViewFactory, but it uses StatusTextResolver to build the
 * MessageStatusFormatter.
 */
public final class ModelFactory implements dagger.internal.Factory {
    public final Provider<RelativeDateFormatter> analyticsProvider;
    public final Provider<StatusTextResolver> formatProvider;
    public final ContextHolder module;

    public ModelFactory(ContextHolder contextHolder, Provider<StatusTextResolver> formatProvider, Provider<RelativeDateFormatter> analyticsProvider) {
        this.module = contextHolder;
        this.formatProvider = formatProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        ContextHolder contextHolder = this.module;
        StatusTextResolver statusTextResolver = this.formatProvider.get();
        RelativeDateFormatter relativeDateFormatter = this.analyticsProvider.get();
        Objects.requireNonNull(contextHolder);
        return new MessageStatusFormatter(statusTextResolver, relativeDateFormatter);
    }
}
