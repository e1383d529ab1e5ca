/*
 * Decides messaging availability for the combined stream. MESSAGING_ONLY is always true.
 * THIRD_PARTY is true with no dialer or with no known phone number. Every other mode is false.
 */
package app.settings

import app.alerts.Contact
import app.engage.query.DialerType
import app.ui.phonedialer.DialerOption
import io.reactivex.rxjava3.functions.Function4

class MessagingAvailabilityCombiner: Function4<DialerType, DialerOption, String, Contact, Boolean>
{
	override fun apply(
		callMode: DialerType,
		dialer: DialerOption,
		deviceNumber: String,
		contact: Contact
	) = when (callMode)
	{
		DialerType.MESSAGING_ONLY -> true
		DialerType.THIRD_PARTY -> when (dialer)
		{
			DialerOption.NONE -> true
			else -> deviceNumber.isEmpty() && contact.phoneNumber.isNullOrEmpty()
		}
		else -> false
	}
}
