/*
 * Empty class with no members; the presenter takes an instance as a constructor argument.
 */
package app.chat.ui

internal class ChatResources
