package app.alert.service;

import app.contact.cache.LocalContactService;

/**
 * Provides an AlertAcceptWriter that combines an AlertRepository with a LocalContactService.
 */
public final class MessageSenderProvider implements n1.a.c {
  public final r1.a.a<AlertRepository> chatRepository;

  public final r1.a.a<LocalContactService> networkClient;

  public MessageSenderProvider(
      r1.a.a<AlertRepository> chatRepository,
      r1.a.a<LocalContactService> networkClient) {
    this.chatRepository = chatRepository;
    this.networkClient = networkClient;
  }

  /**
   * The repository comes from its own provider, so this writer shares that provider's scoping.
   */
  @Override
  public Object get() {
    AlertRepository chatRepository = this.chatRepository.get();
    LocalContactService networkClient = this.networkClient.get();
    return new AlertAcceptWriter(chatRepository, networkClient);
  }
}
