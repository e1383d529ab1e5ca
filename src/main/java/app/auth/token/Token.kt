/*
 * Carries the raw access token string returned by a token request.
 */
package app.auth.token

data class Token(val token: String)
