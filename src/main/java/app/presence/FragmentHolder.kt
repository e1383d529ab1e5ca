/*
 * Carries a PresenceFragment into the component factory that builds its presenter.
 */
package app.presence

class FragmentHolder(@JvmField val fragment: PresenceFragment)
