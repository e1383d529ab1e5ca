package app.inbox.settab

/**
 * Injects the settings-tab fragment with its dependencies.
 */
interface SetTabIntent {
    fun inject(fragment: SetTabFragment)
}
