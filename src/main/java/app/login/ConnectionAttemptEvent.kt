/*
 * Empty marker event; when posted, AuthenticationFragment calls presenter.onConnectionAttempt().
 */
package app.login

class ConnectionAttemptEvent
