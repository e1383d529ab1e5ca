/*
 * Wraps a DialpadFragment in a single-field holder, which onCreate passes to the dialpad
 * component.
 */
package app.dialpad

class DialpadFragmentHolder constructor(val dialpadFragment: DialpadFragment)
