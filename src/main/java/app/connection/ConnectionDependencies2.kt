package app.connection

/**
 * What FirebaseTokenManager tells when a new token is saved: the connection's device
 * registration, which sends the registration again with that token.
 */
class ConnectionDependencies2(val dependencies: DeviceRegistration)
