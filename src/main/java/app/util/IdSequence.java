/*
 * Holds one process-wide atomic counter that starts at zero.
 */
package app.util;

import java.util.concurrent.atomic.AtomicLong;

public class IdSequence {

  public static final AtomicLong sequence = new AtomicLong(0);
}
