/*
 * Answers dialer questions from settings, stored preferences and the local contact. It gives a
 * live availability stream built by DialerStateCombiner, and the phone number to dial.
 */
package app.settings

import app.contact.cache.LocalContactService
import io.reactivex.rxjava3.core.Observable

class DialerStateResolver (private val configurationRepository: SettingsStore, private val localContactService: LocalContactService, private val preferenceHelper: PreferenceHelper)
{
	/**
	 * Determine if the Dialer is available
	 * @return Stream of if dialer is available
	 */
	fun observeDialerAvailable(): Observable<Boolean> =
	Observable.combineLatest(configurationRepository.clientCallModeObservable(), preferenceHelper.observeDeviceNumber(), localContactService.contactObservable, DialerStateCombiner()).distinctUntilChanged()

	fun getDialerPhoneNumber(): String
	{
		val deviceNumber = preferenceHelper.deviceNumber
		val localContact = localContactService.localContact
		// A non-empty device number wins. Otherwise the contact's number is used, and both null
		// and empty become an empty string; for example, "" and null give "".
		val phoneNumber = if (deviceNumber.isNotEmpty()) deviceNumber else localContact.phoneNumber.let { if (it.isNullOrEmpty()) "" else it }

		return phoneNumber
	}


}
