/*
 * Contract for the advanced screen: a stream of row models and a domain check.
 */
package app.selsatro

import io.reactivex.rxjava3.core.Observable

interface AdvancedPresenter {
  fun model(): Observable<AdvancedFragmentViewModel>

  fun validateDomain()
}
