package app.discovery;

import org.jivesoftware.smack.XMPPException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;
import q1.a.h.f.e.e.l0;

/**
 * Queries the given domain once per get() call.
 */
public final class ServiceFetcher implements Supplier {
   public final DiscoveryManager manager;
   public final String domain;

   public ServiceFetcher(DiscoveryManager manager, String domain) {
      this.manager = manager;
      this.domain = domain;
   }

   @Override
   public final Object get() {
      Observable result;
      try {
         y1.c.b.l.d info = this.manager.discoveryManager.c(this.domain);
         // On success the result wraps the returned info.
         result = new l0<>(info);
      } catch (XMPPException e) {
         // An XMPPException is turned into an error result rather than thrown, so callers see the
         // failure downstream.
         q1.a.h.f.b.a.q errorSupplier = new q1.a.h.f.b.a.q<>(e);
         result = new q1.a.h.f.e.e.s<>(errorSupplier);
      }
      return result;
   }
}
