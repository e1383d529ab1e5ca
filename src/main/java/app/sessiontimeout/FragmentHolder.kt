/*
 * Holds a SessionTimeoutFragment; the fragment passes one wrapping itself when building its
 * component.
 */
package app.sessiontimeout

class FragmentHolder(
        val sessionTimeoutFragment: SessionTimeoutFragment)
