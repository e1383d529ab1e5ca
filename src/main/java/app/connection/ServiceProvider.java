package app.connection;

import java.util.Objects;

import app.receipt.RecentUnreadMessageRepository;
import app.conversation.MessageStateHolder;

import r1.a.a;

/**
 * Exposes the unread-message repository held by the state holder.
 */
public final class ServiceProvider implements n1.a.c {
  public final ConfigModule module;

  public final a<MessageStateHolder> serviceProvider;

  public ServiceProvider(ConfigModule module, a<MessageStateHolder> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    MessageStateHolder holder = serviceProvider.get();
    RecentUnreadMessageRepository repository = holder.unreadRepository;
    // A holder without a repository throws here instead of injecting null.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
