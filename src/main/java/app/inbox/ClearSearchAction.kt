/*
 * Singleton inbox action with no fields, so every use shares one instance.
 */
package app.inbox

object ClearSearchAction : InboxAction()
