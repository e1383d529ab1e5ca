/*
 * Describes a source of subscriber methods for one type, chained to a parent provider.
 */
package util.keyed.lookup;

import org.greenrobot.eventbus.SubscriberMethod;

public interface Provider {
   SubscriberMethod[] getEntries();

   Class<?> getType();

   Provider getParent();
}
