package app.discovery.signaling;

import app.discovery.signaling.model.ServicesIq;

import java.util.concurrent.Callable;

/**
 * Creates a services request that has its type set to syvario-signaling.
 */
public final class SignalingCallable implements Callable {
   public static final SignalingCallable INSTANCE = new SignalingCallable();

   @Override
   public final Object call() {
      return new ServicesIq(b.f.a.e.e("syvario-signaling"));
   }
}
