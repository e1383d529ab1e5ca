/*
 * Builds a new MessageStatusFormatter on each get() from a sent-status formatter and a relative
 * date formatter.
 */
package app.chat.ui;

import app.datetime.RelativeDateFormatter;
import app.receipt.SentStatusFormatter;

import java.util.Objects;

public final class HandlerFactory implements dagger.internal.Factory {
  public HandlerFactory(ContextHolder holder,
      javax.inject.Provider<SentStatusFormatter> sentStatusFormatterProvider,
      javax.inject.Provider<RelativeDateFormatter> relativeDateFormatterProvider) {
    this.holder = holder;
    this.sentStatusFormatterProvider = sentStatusFormatterProvider;
    this.relativeDateFormatterProvider = relativeDateFormatterProvider;
  }

  /**
   * Both providers are asked before the holder is null-checked. With a null holder, the formatters
   * are still created, and then get() throws NullPointerException without returning.
   */
  @Override
  public Object get() {
    ContextHolder holder = this.holder;
    SentStatusFormatter sentStatusFormatter = sentStatusFormatterProvider.get();
    RelativeDateFormatter relativeDateFormatter = relativeDateFormatterProvider.get();
    Objects.requireNonNull(holder);
    return new MessageStatusFormatter(sentStatusFormatter, relativeDateFormatter);
  }

  public final ContextHolder holder;

  public final javax.inject.Provider<SentStatusFormatter> sentStatusFormatterProvider;

  public final javax.inject.Provider<RelativeDateFormatter> relativeDateFormatterProvider;
}
