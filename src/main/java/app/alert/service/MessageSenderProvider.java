/*
 * Dagger factory that creates an AlertAcceptWriter from an AlertRepository and a
 * LocalContactService. It calls both providers on every get(), so no writer or dependency is
 * cached here.
 */
package app.alert.service;

import app.contact.cache.LocalContactService;

public final class MessageSenderProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<AlertRepository> chatRepository;

  public final javax.inject.Provider<LocalContactService> networkClient;

  public MessageSenderProvider(
      javax.inject.Provider<AlertRepository> chatRepository,
      javax.inject.Provider<LocalContactService> networkClient) {
    this.chatRepository = chatRepository;
    this.networkClient = networkClient;
  }

  @Override
  public Object get() {
    AlertRepository chatRepository = this.chatRepository.get();
    LocalContactService networkClient = this.networkClient.get();
    return new AlertAcceptWriter(chatRepository, networkClient);
  }
}
