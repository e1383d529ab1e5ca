package app.chat.ui;

import java.util.Objects;

import app.datetime.RelativeDateFormatter;
import app.receipt.StatusTextResolver2;
import javax.inject.Provider;

/**
 * Same shape as HeaderViewFactory, but it uses StatusTextResolver2 to build the
 * MessageStatusFormatter.
 */
public final class ModelFactory implements dagger.internal.Factory {
    public final Provider<RelativeDateFormatter> analyticsProvider;
    public final Provider<StatusTextResolver2> formatProvider;
    public final ContextHolder module;

    public ModelFactory(ContextHolder contextHolder, Provider<StatusTextResolver2> formatProvider, Provider<RelativeDateFormatter> analyticsProvider) {
        this.module = contextHolder;
        this.formatProvider = formatProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        ContextHolder contextHolder = this.module;
        StatusTextResolver2 statusTextResolver = this.formatProvider.get();
        RelativeDateFormatter relativeDateFormatter = this.analyticsProvider.get();
        // The module is checked only after both providers have been called.
        Objects.requireNonNull(contextHolder);
        return new MessageStatusFormatter(statusTextResolver, relativeDateFormatter);
    }
}
