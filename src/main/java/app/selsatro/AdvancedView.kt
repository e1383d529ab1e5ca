/*
 * Callbacks the presenter drives; AdvancedFragment implements all three.
 */
package app.selsatro

interface AdvancedView {
  fun setPhoneNumber(number: String)

  fun openPhoneDialer()

  fun showEmptyDomainWarning()
}
