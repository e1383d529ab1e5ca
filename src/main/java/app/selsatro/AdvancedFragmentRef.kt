/*
 * Wraps an AdvancedFragment, passed to the injector in AdvancedFragment.onCreate.
 */
package app.selsatro

class AdvancedFragmentRef(advancedFragment: AdvancedFragment) {
    val fragment: AdvancedFragment = advancedFragment
}
