/*
 * Dagger factory for an IncomingCallNotifier that needs no dependencies, so one shared factory
 * object serves all callers while get() and newInstance() build a new notifier on each call.
 */
package com.syvario.uc.core.signaling.signals;

import dagger.internal.Factory;

public final class IncomingCallNotifier_Factory implements Factory<IncomingCallNotifier> {
  @Override
  public IncomingCallNotifier get() {
    return newInstance();
  }

  public static IncomingCallNotifier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IncomingCallNotifier newInstance() {
    return new IncomingCallNotifier();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create() call, with no explicit
   * locking.
   */
  public static final class InstanceHolder {
    private static final IncomingCallNotifier_Factory INSTANCE = new IncomingCallNotifier_Factory();

    private InstanceHolder() {
    }
  }
}
