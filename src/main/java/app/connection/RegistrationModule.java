/*
 * Holds one DeviceRegistration, the type DependenciesProvider builds.
 */
package app.connection;

public final class RegistrationModule {
	public final DeviceRegistration registration;

	public RegistrationModule(DeviceRegistration registration) {
		this.registration = registration;
	}
}
