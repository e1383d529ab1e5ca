/*
 * Supplier given to Observable.defer by DiscoveryManager; each get() runs a blocking discoverInfo
 * query for the stored domain.
 */
package app.discovery;

import org.jivesoftware.smack.XMPPException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;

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
         // An XMPPException becomes an error Observable. Any other exception escapes get(), and
         // defer delivers it as an error too.
         org.jivesoftware.smackx.packet.DiscoverInfo info = this.manager.discoveryManager.discoverInfo(this.domain);
         result = Observable.just(info);
      } catch (XMPPException e) {
         result = Observable.error(e);
      }
      return result;
   }
}
