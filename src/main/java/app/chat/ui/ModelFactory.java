package app.chat.ui;

import java.util.Objects;

import app.datetime.RelativeDateFormatter;
import app.receipt.StatusTextResolver;
import r1.a.a;

/**
 * Same shape as HeaderViewFactory, but it uses StatusTextResolver to build the
 * MessageStatusFormatter.
 */
public final class ModelFactory implements n1.a.c {
    public final a<RelativeDateFormatter> analyticsProvider;
    public final a<StatusTextResolver> formatProvider;
    public final ContextHolder module;

    public ModelFactory(ContextHolder contextHolder, a<StatusTextResolver> formatProvider, a<RelativeDateFormatter> analyticsProvider) {
        this.module = contextHolder;
        this.formatProvider = formatProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        ContextHolder contextHolder = this.module;
        StatusTextResolver statusTextResolver = this.formatProvider.get();
        RelativeDateFormatter relativeDateFormatter = this.analyticsProvider.get();
        // The module is checked only after both providers have been called.
        Objects.requireNonNull(contextHolder);
        return new MessageStatusFormatter(statusTextResolver, relativeDateFormatter);
    }
}
