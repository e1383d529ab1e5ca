package app.ui.inbox

/**
 * The inbox screen's own bindings (its arguments and the fragment, the view that opens a conversation): the
 * module that the inbox factories (PrimaryProviderFactory, CoreConfigFactory, ...) read.
 */
typealias InboxModule = app.inbox.InboxFragmentLauncher
