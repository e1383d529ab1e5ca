/*
 * Declares SamlCallback as an empty interface with no members to implement.
 */
package app.auth.saml

interface SamlCallback
