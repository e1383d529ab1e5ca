/*
 * Serves as DiscoveryManager's map step, turning a Smack DiscoverInfo reply into a
 * ServiceDiscoveryResponse that holds only the features it recognises.
 */
package app.discovery;

import java.util.HashSet;
import java.util.Iterator;

// Maps the advertised feature namespaces to ServiceFeature values
public final class FeatureMapper implements io.reactivex.rxjava3.functions.Function {
   public final DiscoveryManager manager;

   public FeatureMapper(DiscoveryManager manager) {
      this.manager = manager;
   }

   @Override
   public final Object apply(Object response) {
      org.jivesoftware.smackx.packet.DiscoverInfo info = (org.jivesoftware.smackx.packet.DiscoverInfo)response;
      // A HashSet collapses repeats, so a namespace advertised twice gives one entry.
      HashSet features = new HashSet();
      Iterator<org.jivesoftware.smackx.packet.DiscoverInfo.Feature> iterator = info.getFeatures();

      while(iterator.hasNext()) {
         String feature = iterator.next().getVar();
         // Matching is exact and case-sensitive, and any other namespace is dropped. For example,
         // a reply advertising urn:engage-delivery, foo and extension:iq:media yields
         // {READ_RECEIPTS, MEDIA}. A reply with no features yields an empty set.
         switch(feature) {
         case "vcra:xmpp:template:1":
            features.add(ServiceFeature.MULTI_SELECT_TEMPLATES);
            continue;
         case "vcra:xmpp:template:2":
            features.add(ServiceFeature.PLACEMENTS);
            continue;
         case "extension:iq:media":
            features.add(ServiceFeature.MEDIA);
            continue;
         case "urn:engage-delivery":
            features.add(ServiceFeature.READ_RECEIPTS);
            continue;
         case "urn:xmpp:chat-markers:acknowledgeable":
            features.add(ServiceFeature.ACKNOWLEDGEABLE);
            continue;
         default:
            continue;
         }
      }

      return new ServiceDiscoveryResponse(features);
   }
}
