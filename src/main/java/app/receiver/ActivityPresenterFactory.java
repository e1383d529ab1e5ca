package app.receiver;

import app.log.Logger2;
import app.sessiontimeout.SessionTimeoutHandler;
import app.alert.AlertDialogFactory;
import app.voice.call3.VoiceCurrentCallList;

import k1.m.b.p;

import n1.a.c;

import r1.a.a;

/**
 * Builds an AlertBroadcastReceiver from five providers. The arguments are passed in constructor
 * parameter order, so reordering the fields or arguments would mismatch same-typed slots.
 */
public final class ActivityPresenterFactory implements c {
  public final a<p> activityProvider;

  public final a<AlertDialogFactory> managerProvider;

  public final a<SessionTimeoutHandler> sessionProvider;

  public final a<VoiceCurrentCallList> handlerProvider;

  public final a<Logger2> preferenceStoreProvider;

  public ActivityPresenterFactory(a<p> activityProvider,
      a<AlertDialogFactory> managerProvider,
      a<SessionTimeoutHandler> sessionProvider,
      a<VoiceCurrentCallList> handlerProvider,
      a<Logger2> preferenceStoreProvider) {
    this.activityProvider = activityProvider;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // Every call resolves each provider again, so the receiver gets whatever instances those
    // providers give at this time.
    return new AlertBroadcastReceiver(activityProvider.get(), managerProvider.get(), sessionProvider.get(), handlerProvider.get(), preferenceStoreProvider.get());
  }
}
