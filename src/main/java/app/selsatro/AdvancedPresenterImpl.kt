/*
 * Builds the advanced screen's rows from saved preferences and reports an empty domain to the
 * view. model() pushes the current domain into the helper's domain subject, then combines the
 * domain, dialer and device-number streams; each combined emission rebuilds all five rows.
 * validateDomain asks the view to warn when the saved domain is blank. Both methods need
 * preferenceHelper.domain to be non-null, since the !! throws NullPointerException otherwise.
 */
package app.selsatro

import app.settings.PreferenceHelper
import app.ui.phonedialer.DialerOption
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import javax.inject.Inject

class AdvancedPresenterImpl @Inject constructor(
  private val preferenceHelper: PreferenceHelper,
  private val view: AdvancedView,
  private val resources: AdvancedResources
) : AdvancedPresenter {

  override fun model(): Observable<AdvancedFragmentViewModel> {
    //Here we send latest domain to update domain label UI
    preferenceHelper.domainSubject.onNext(preferenceHelper.domain!!)
    // The just() value gives combineLatest a domain at once, whatever the subject replays; later
    // domains arrive through the subject.
    val domainObservable = Observable.merge(Observable.just(preferenceHelper.domain!!), preferenceHelper.domainSubject)
    // combineLatest emits only after each of the three streams has emitted once, then again
    // whenever any of them emits.
    return Observable.combineLatest(
            domainObservable,
            preferenceHelper.observeDialer(),
            preferenceHelper.observeDeviceNumber(),
            Function3<String, DialerOption, String, AdvancedFragmentViewModel> { domain, dialer, deviceNumber ->
              val hasDomain = preferenceHelper.hasDomain()
              val hasDialer = preferenceHelper.hasDialer()
              val hasDeviceNumber = preferenceHelper.hasDeviceNumber()
              // Two sections are flattened into five rows in the order of AdvancedItemId. Each
              // label is enabled only while its preference is unset, and the device-number row is
              // a field only then: with no saved device number it is enabled with isField true,
              // otherwise disabled and not a field.
              val items = listOf(

                      listOf(
                              AdvancedHeaderItem(
                                      id = AdvancedItemId.DOMAIN_HEADER,
                                      header = resources.resources.getString(R.string.authentication_advanced_domain_header)
                              ),
                              AdvancedLabelItem(
                                      id = AdvancedItemId.DOMAIN_TEXT,
                                      title = resources.resources.getString(R.string.authentication_advanced_domain_label),
                                      value = domain,
                                      enabled = !hasDomain,
                                      isField = false
                              )
                      ).filterNotNull(),

                      listOf(
                              AdvancedHeaderItem(
                                      id = AdvancedItemId.DIALER_HEADER,
                                      header = resources.resources.getString(R.string.authentication_advanced_dialer_settings_header)
                              ),
                              AdvancedLabelItem(
                                      id = AdvancedItemId.PHONE_DIALER,
                                      title = resources.resources.getString(R.string.authentication_advanced_dialer_label),
                                      value = dialer.value,
                                      enabled = !hasDialer,
                                      isField = false
                              ),
                              AdvancedLabelItem(
                                      id = AdvancedItemId.DEVICE_NUMBER,
                                      title = resources.resources.getString(R.string.authentication_advanced_device_number_label),
                                      value = deviceNumber,
                                      enabled = !hasDeviceNumber,
                                      isField = !hasDeviceNumber
                              )
                      ).filterNotNull()
              )
                      .flatten()
              // A new model, with a new list, is built on each emission, so the fragment's diff
              // compares whole lists.
              AdvancedFragmentViewModel(
                      items = items
              )
            }
    )
  }

  /** Saves the device number typed into its row; the model's stream shows it. */
  fun updateDeviceNumber(deviceNumber: String) {
    preferenceHelper.saveDeviceNumber(deviceNumber)
  }

  /**
   * A blank domain, empty or whitespace only, triggers the warning; any other domain leaves the
   * view alone.
   */
  override fun validateDomain() {
    if (preferenceHelper.domain!!.isBlank()) {
      view.showEmptyDomainWarning()
    }
  }

}
