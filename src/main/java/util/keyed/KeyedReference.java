/*
 * Pairs a key with a subscriber method for use as a map key or set entry; equality needs the very
 * same key object plus an equal method, and the hash adds both hash codes.
 */
package util.keyed;

import org.greenrobot.eventbus.SubscriberMethod;

public final class KeyedReference {
   public final Object key;
   public final SubscriberMethod value;
   public volatile boolean alive;

   public KeyedReference(Object key, SubscriberMethod value) {
      this.key = key;
      this.value = value;
      this.alive = true;
   }

   public boolean equals(Object obj) {
      if (!(obj instanceof KeyedReference)) {
         return false;
      } else {
         KeyedReference o = (KeyedReference)obj;
         return this.key == o.key && this.value.equals(o.value);
      }
   }

   public int hashCode() {
      int direct = this.key.hashCode();
      Object descriptor = this.value;
      return direct + descriptor.hashCode();
   }
}
