package app.presence

/**
 * Gives the component graph a reference to the fragment.
 */
class FragmentHolder(val fragment: PresenceFragment)
