package app.bririnix

import app.event.templates.BririNixArguments
import app.event.templates.BririNixFragment
import app.event.templates.TemplateView

/**
 * Holds the fragment and its arguments: the screen's graph gives them to its presenter.
 */
class BririNixFragmentBinding(private val bririNixFragment: BririNixFragment,
                              private val arguments: BririNixArguments) {

    /** The view the presenter drives: the fragment itself. */
    fun provideView(): TemplateView = bririNixFragment

    /** The mode and context the fragment was opened with. */
    fun provideArguments(): BririNixArguments = arguments
}
