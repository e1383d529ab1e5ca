package app.settings

import app.ui.phonedialer.DialerOption
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Managed restrictions take precedence over stored preferences for device number, domain and
 * dialer.
 */
open class PreferenceHelper(val preferences: PreferenceRepository, private val restrictions: RestrictionsReader)
{
	private val callModeSubject = PublishSubject.create<Boolean>()
	private val thirdPartyDialerSubject = PublishSubject.create<DialerOption>()
	val deviceNumberSubject = PublishSubject.create<String>()
	val domainSubject = PublishSubject.create<String>()
	val requestedBiometricSubject = PublishSubject.create<Boolean>()
	/** The fingerprint setting as it changes, for the settings screen. */
	val biometricIdActiveSubject = PublishSubject.create<Boolean>()
	val terminatedSubject = PublishSubject.create<Boolean>()
	private val doneWithPermissionsSubject = PublishSubject.create<Boolean>()

	fun hasDeviceNumber(): Boolean
	{
		val restrictedVaIp = restrictions.getRestriction("deviceNumber")
		// Counts an empty or blank restriction as missing, as deviceNumber does.
		val result = !(restrictedVaIp == null || restrictedVaIp.isBlank())
		return result
	}

	/**
	 * Observe the device number
	 * @return Stream of the device number
	 */
	fun observeDeviceNumber(): Observable<String>
	{
		// Emitting into the subject and also merging a just() makes a subscriber present at the
		// time see the value twice.
		deviceNumberSubject.onNext(deviceNumber)
		return Observable.merge(Observable.just(deviceNumber), deviceNumberSubject)
	}

	/**
	 * Get Device Number
	 * @return Restricted device number or the stored one
	 */
	val deviceNumber: String
		get()
		{
			val restrictedVaIp = restrictions.getRestriction("deviceNumber")
			// A restricted value is written back to preferences, so it persists as the stored
			// value after the restriction is removed.
			val result = if (restrictedVaIp == null || restrictedVaIp.isBlank())
				preferences.getString("deviceNumber") ?: ""

			else
			{
				preferences.putString("deviceNumber", restrictedVaIp)
				restrictedVaIp
			}

			return result
		}

	/**
	 * Get Domain
	 * @return Restricted VA Domain or one entered.
	 */
	val domain: String
		get()
		{
			val restrictedDomain = restrictions.getRestriction("domain")
			// Blank or missing restrictions fall back to the entered domain, or "" if none.
			return if (restrictedDomain == null || restrictedDomain.isBlank())
				preferences.getString("domain") ?: ""
			else
			{
				preferences.putString("domain", restrictedDomain)
				restrictedDomain
			}
		}

	val lastDomain: String
		get() = preferences.getString("lastDomain") ?: ""

	/** The stored user of the last sign-in; null clears it. */
	var user: String?
		get() = preferences.getString("LastUser")
		set(value) = preferences.putString("LastUser", value)

	val lastUser: String
		get() = user ?: ""

	fun getKeyLoggedOut(): String?
	{
		return preferences.getString("KeyLoggedOut")
	}

	val dialer: DialerOption
		get()
		{
			val restrictedDialer = restrictions.getRestriction("dialer")
			val result = if (restrictedDialer == null || restrictedDialer.isBlank())
			{

				val dialerValue = preferences.getString("dialer")
				// With no restriction and nothing stored, the dialer resolves from "None".
				DialerOption.fromValue(dialerValue ?: "None")
			}
			else
			{
				preferences.putString("dialer", restrictedDialer)
				DialerOption.fromValue(restrictedDialer)
			}

			return result
		}

	/**
	 * Observe Third Party dialer application
	 * @return Stream of dialer option
	 */
	fun observeDialer(): Observable<DialerOption>
	{
		thirdPartyDialerSubject.onNext(dialer)
		return Observable.merge(Observable.just(dialer), thirdPartyDialerSubject)

	}

	/** The third-party dialer, as observeDialer gives it, under the name the main screen reads. */
	val thirdPartyDialerObservable: Observable<DialerOption>
		get() = Observable.merge(Observable.just(dialer), thirdPartyDialerSubject)

	/** Whether the third-party dialer prompt was shown, read from preferences on subscription. */
	val thirdPartyDialerPromptShownObservable: Observable<Boolean>
		get() = Observable.fromCallable { preferences.getBoolean("thirdPartyDialerPromptShown", false) }

	/** Whether the device number prompt was shown, read from preferences on subscription. */
	val deviceNumberPromptShownObservable: Observable<Boolean>
		get() = Observable.fromCallable { preferences.getBoolean("deviceNumberPromptShown", false) }

	/** Stores the device number entered in the advanced settings and passes it to observeDeviceNumber's subscribers. */
	fun saveDeviceNumber(number: String)
	{
		preferences.putString("deviceNumber", number)
		deviceNumberSubject.onNext(number)
	}

	/** Stores the chosen third-party dialer and passes it to observeDialer's subscribers. */
	fun selectDialer(option: DialerOption)
	{
		preferences.putString("dialer", option.value)
		thirdPartyDialerSubject.onNext(option)
	}

	val isBiometricIdActive: Boolean
		get() = preferences.getBoolean("isBiometricIdActive", false)

	fun setRequestedBiometricId(requested: Boolean)
	{
		preferences.putBoolean("requestedBiometricId", requested)
	}


	fun hasDomain(): Boolean
	{
		val restrictedDomain = restrictions.getRestriction("domain")

		// Like hasDeviceNumber, this treats blank restrictions as missing.
		return !(restrictedDomain == null || restrictedDomain.isBlank())
	}

	fun hasDialer(): Boolean =
		!restrictions.getRestriction("dialer").isNullOrBlank()

	fun setApplicationTerminated(isTerminated: Boolean)
	{
		preferences.putBoolean("ApplicationTerminated", isTerminated)
	}

	fun observeDoneRequestingPermissions(): Observable<Boolean>
	{
		// The stored flag is read twice, once for the subject and once for just().
		doneWithPermissionsSubject.onNext(preferences.getBoolean("doneRequestingPermissions", false))
		return Observable.merge(Observable.just(preferences.getBoolean("doneRequestingPermissions", false)), doneWithPermissionsSubject)
	}

	fun setDoneRequestingPermissions(requested: Boolean)
	{
		// Subscribers are notified before the value is persisted.
		doneWithPermissionsSubject.onNext(requested)
		preferences.putBoolean("doneRequestingPermissions", requested)
	}

	fun setKeyLoggedOut(link: String?)
	{
		preferences.putString("KeyLoggedOut", link)
	}
}
