package app.callforwarding.ui

/**
 * Gives the call forwarding graph a reference to its fragment.
 */
class FragmentHolder(@JvmField val fragment: CallForwardingFragment)
