/*
 * Action without data, which no ActionPresenter branch matches, so nothing happens.
 */
package app.inbox.action

object EmptyAction : InboxAction()
