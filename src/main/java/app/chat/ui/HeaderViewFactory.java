/*
 * Builds a new MessageStatusFormatter on each get() from the status text resolver and relative
 * date formatter that its providers return. Both providers are called before the holder module is
 * checked, so a null module still triggers those calls before the NullPointerException. The
 * module's state is never read.
 */
package app.chat.ui;

import java.util.Objects;

import app.datetime.RelativeDateFormatter;
import app.receipt.StatusTextResolver;
import javax.inject.Provider;

public final class HeaderViewFactory implements dagger.internal.Factory {
    public final Provider<RelativeDateFormatter> analyticsProvider;
    public final Provider<StatusTextResolver> formatProvider;
    public final ContextHolder module;

    public HeaderViewFactory(ContextHolder contextHolder, Provider<StatusTextResolver> formatProvider, Provider<RelativeDateFormatter> analyticsProvider) {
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
