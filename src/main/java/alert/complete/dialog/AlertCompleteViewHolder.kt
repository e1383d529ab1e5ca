/*
 * Dagger module carrying the dialog view the fragment passes in.
 */
package alert.complete.dialog

import dagger.Module

@Module
class AlertCompleteViewHolder(val view: AlertCompleteView)
