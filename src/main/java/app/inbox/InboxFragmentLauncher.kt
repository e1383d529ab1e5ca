/*
 * Pairs an inbox fragment with the arguments it was created with.
 */
package app.inbox

class InboxFragmentLauncher(val args: InboxFragmentArguments, val inboxFragment: InboxFragment)
