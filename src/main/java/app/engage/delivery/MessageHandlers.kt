/*
 * Declares an empty class with no members, state or behavior.
 */
package app.engage.delivery

class MessageHandlers
