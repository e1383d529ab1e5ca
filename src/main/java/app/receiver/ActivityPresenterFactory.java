/*
 * Creates an AlertBroadcastReceiver from five providers: a FragmentManager, an AlertDialogFactory,
 * a SessionTimeoutHandler, a VoiceCurrentCallList and a Logger2. They are stored at construction
 * and resolved only inside get(). The field names do not describe these contents; the generic
 * types do.
 */
package app.receiver;

import app.log.Logger2;
import app.sessiontimeout.SessionTimeoutHandler;
import app.alert.AlertDialogFactory;
import app.voice.call3.VoiceCurrentCallList;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPresenterFactory implements Factory {
  public final Provider<FragmentManager> activityProvider;

  public final Provider<AlertDialogFactory> managerProvider;

  public final Provider<SessionTimeoutHandler> sessionProvider;

  public final Provider<VoiceCurrentCallList> handlerProvider;

  public final Provider<Logger2> preferenceStoreProvider;

  public ActivityPresenterFactory(Provider<FragmentManager> activityProvider,
      Provider<AlertDialogFactory> managerProvider,
      Provider<SessionTimeoutHandler> sessionProvider,
      Provider<VoiceCurrentCallList> handlerProvider,
      Provider<Logger2> preferenceStoreProvider) {
    this.activityProvider = activityProvider;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new receiver and resolves the providers left to right. An exception from
    // one provider leaves the ones after it uncalled, and no receiver is built.
    return new AlertBroadcastReceiver(activityProvider.get(), managerProvider.get(), sessionProvider.get(), handlerProvider.get(), preferenceStoreProvider.get());
  }
}
