/*
 * Decides whether messaging is available, both as a live stream combined by
 * MessagingAvailabilityCombiner and as a one-off check from current values. Both paths apply the
 * same rules.
 */
package app.settings

import app.contact.cache.LocalContactService
import app.engage.query.DialerType
import app.ui.phonedialer.DialerOption
import io.reactivex.rxjava3.core.Observable

class MessagingAvailability (private val configurationRepository: SettingsStore,private  val localContactService: LocalContactService, private val  preferenceHelper: PreferenceHelper)
{
	/**
	 * determine if Messaging is available
	 * @return Stream of if messaging is available
	 */
	fun observeMessagingAvailable(): Observable<Boolean>
	{
		val simpleStream =
			configurationRepository.clientCallModeObservable()

		// combineLatest emits only after each of the four sources has emitted once.
		// distinctUntilChanged then drops repeated answers.
		return Observable.combineLatest(
			simpleStream,
			preferenceHelper.observeDialer(),
			preferenceHelper.observeDeviceNumber(),
			localContactService.contactObservable,
			MessagingAvailabilityCombiner()).distinctUntilChanged()
	}

	fun isMessagingAvailable(): Boolean
	{
		val callMode = configurationRepository.clientCallMode
		val dialer = preferenceHelper.dialer
		val deviceNumber = preferenceHelper.deviceNumber
		val contact = localContactService.localContact

		return when(callMode)
		{
			DialerType.MESSAGING_ONLY -> true
			DialerType.THIRD_PARTY -> when(dialer)
			{
				// In THIRD_PARTY mode with a dialer chosen, messaging is offered only when no
				// phone number is known. For example, device number "" and contact number null
				// give true.
				DialerOption.NONE -> true
				else ->  deviceNumber.isEmpty() && contact.phoneNumber.isNullOrEmpty()
			}
			else -> false
		}
	}
}
