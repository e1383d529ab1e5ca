package util.keyed.lookup;

import vendor.bus.core.Entry;

/**
 * Gives an entry array, its type and a parent provider.
 */
public interface Provider {
   Entry[] getEntries();

   Class<?> getType();

   Provider getParent();
}
