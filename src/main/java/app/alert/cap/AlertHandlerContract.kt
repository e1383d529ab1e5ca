/*
 * Declares AlertHandlerContract, an interface with no members.
 */
package app.alert.cap

interface AlertHandlerContract
