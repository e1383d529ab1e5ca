/*
 * Empty Dagger subcomponent type that the fragment's component lookup returns.
 */
package alert.complete.dialog

import dagger.Subcomponent

@Subcomponent
interface ViewComponent
