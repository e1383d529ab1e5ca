/*
 * Decides dialer availability. It is true only in THIRD_PARTY mode when the device number or the
 * contact's phone number is non-empty.
 */
package app.settings

import app.alerts.Contact
import app.engage.query.DialerType
import io.reactivex.rxjava3.functions.Function3

class DialerStateCombiner: Function3<DialerType, String, Contact, Boolean>
{
	override fun apply(callMode: DialerType, deviceNumber: String, contact: Contact) =
		callMode == DialerType.THIRD_PARTY && (deviceNumber.isNotEmpty() || !contact.phoneNumber.isNullOrEmpty())
}
