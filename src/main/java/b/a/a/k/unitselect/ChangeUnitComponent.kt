/*
 * Dagger subcomponent that injects ChangeUnitFragment with ChangeUnitModule bindings.
 */
package b.a.a.k.unitselect

import dagger.Subcomponent

/** Injects the change-unit screen.  */
@Subcomponent(modules = [ChangeUnitModule::class])
interface ChangeUnitComponent {
    fun inject(fragment: ChangeUnitFragment)
}
