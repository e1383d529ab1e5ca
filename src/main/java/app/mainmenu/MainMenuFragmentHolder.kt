package app.mainmenu

/**
 * Wraps the fragment so it can be passed as a dependency when the component is created.
 */
class MainMenuFragmentHolder(
    val aboutActivity: MainMenuFragment
)
