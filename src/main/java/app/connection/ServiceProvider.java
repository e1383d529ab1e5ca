/*
 * Returns the unreadRepository field of the MessageStateHolder its provider supplies on each
 * get(); the holder itself is not returned.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;

import app.receipt.RecentUnreadMessageRepository;
import app.conversation.MessageStateHolder;


public final class ServiceProvider implements Factory {
  public final ConfigModule module;

  public final Provider<MessageStateHolder> serviceProvider;

  public ServiceProvider(ConfigModule module, Provider<MessageStateHolder> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    MessageStateHolder holder = serviceProvider.get();
    RecentUnreadMessageRepository repository = holder.unreadRepository;
    // A null repository throws NullPointerException here rather than being injected.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
