package b.a.a.k.unitselect

import dagger.Module

/** Dagger module for the change-unit screen.  */
@Module
class ChangeUnitModule
