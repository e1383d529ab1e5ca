/*
 * Each get call returns a new ArgumentChecks, while InstanceHolder keeps one shared factory.
 */
package app.alerts;

public final class ArgumentChecksFactory implements dagger.internal.Factory {
	
	@Override
	public Object get() {
		return new ArgumentChecks();
	}

	public static final class InstanceHolder {
		public static final ArgumentChecksFactory instance = new ArgumentChecksFactory();
	}
}
