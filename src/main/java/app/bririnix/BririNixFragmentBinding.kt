package app.bririnix

import app.event.templates.BririNixArguments
import app.event.templates.BririNixFragment

/**
 * Holds the fragment and its arguments; it has no members yet.
 */
class BririNixFragmentBinding(private val bririNixFragment: BririNixFragment,
                              private val arguments: BririNixArguments) {

}
