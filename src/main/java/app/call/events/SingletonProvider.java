/*
 * Dagger factory that returns a new MulticastDetector on each get() call.
 */
package app.call.events;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<MulticastDetector> {
	@Override
	public MulticastDetector get() {
		return new MulticastDetector();
	}

	/**
	 * Holder whose INSTANCE is created when the class is first loaded.
	 */
	public static final class InstanceHolder {
		public static final SingletonProvider INSTANCE = new SingletonProvider();
	}
}
