package app.chat.ui;

import app.datetime.RelativeDateFormatter;
import app.receipt.SentStatusFormatter;

import java.util.Objects;

public final class HandlerFactory implements n1.a.c {
  public HandlerFactory(ContextHolder holder,
      r1.a.a<SentStatusFormatter> sentStatusFormatterProvider,
      r1.a.a<RelativeDateFormatter> relativeDateFormatterProvider) {
    this.holder = holder;
    this.sentStatusFormatterProvider = sentStatusFormatterProvider;
    this.relativeDateFormatterProvider = relativeDateFormatterProvider;
  }

  /**
   * Both formatters are fetched before the holder check, so provider errors show up before a
   * null-holder error.
   */
  @Override
  public Object get() {
    ContextHolder holder = this.holder;
    SentStatusFormatter sentStatusFormatter = sentStatusFormatterProvider.get();
    RelativeDateFormatter relativeDateFormatter = relativeDateFormatterProvider.get();
    // The holder is only checked for null and not otherwise used.
    Objects.requireNonNull(holder);
    return new MessageStatusFormatter(sentStatusFormatter, relativeDateFormatter);
  }

  public final ContextHolder holder;

  public final r1.a.a<SentStatusFormatter> sentStatusFormatterProvider;

  public final r1.a.a<RelativeDateFormatter> relativeDateFormatterProvider;
}
