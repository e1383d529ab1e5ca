/*
 * Dagger factory that, per get() call, builds a new TextRewriter from a LocalContactService and a
 * MultiUserChat taken from its providers at that time.
 */
package app.message.handler.chat;

import app.contact.cache.LocalContactService;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.jivesoftware.smackx.muc.MultiUserChat;

public final class TextRewriterProvider implements Factory {
  public final Provider<LocalContactService> localContactServiceProvider;

  /**
   * TextRewriter uses this MultiUserChat to map a system message's subject jid to an occupant's
   * bare address.
   */
  public final Provider<MultiUserChat> roomRegistryProvider;

  public TextRewriterProvider(Provider<LocalContactService> localContactServiceProvider,
      Provider<MultiUserChat> roomRegistryProvider) {
    this.localContactServiceProvider = localContactServiceProvider;
    this.roomRegistryProvider = roomRegistryProvider;
  }

  @Override
  public Object get() {
    return new TextRewriter(localContactServiceProvider.get(), roomRegistryProvider.get());
  }
}
