package app.login

/**
 * Bus payload with no fields; receiving it makes the login screen abort the authentication.
 */
class AbortAuthenticationEvent
