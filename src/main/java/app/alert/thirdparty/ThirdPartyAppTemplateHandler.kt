/*
 * Fills placeholders in third-party app URLs and filters out apps that cannot be used. Callers
 * first replace the contents of the mutable resolver list, whose order decides which source wins.
 * They then call applyTemplates, which reads whatever resolvers are present at that moment;
 * fetchAppsForPatientSearch does both steps for a patient search. myInfoObservable separately
 * builds the MyInfo values that MyInfoResolver takes.
 */
package app.alert.thirdparty

import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.util.UriUtils
import app.contact.cache.LocalContactService
import app.chat.muc.ConversationContextRepository
import app.alerts.Contact
import app.conversation.detail.PatientDetails
import app.directory.roster.model.PatientSearchItem
import io.reactivex.rxjava3.kotlin.Observables
import thirdparty.apps.ThirdPartyAppsRepository
import thirdparty.model.ThirdPartyAppModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

class ThirdPartyAppTemplateHandler(private val thirdPartyAppsRepository: ThirdPartyAppsRepository,
                                            private val configurationRepository: SettingsStore,
                                            private val preferenceHelper: PreferenceHelper,
                                            private val localContactService: LocalContactService,
                                            private val conversationContextRepository: ConversationContextRepository,
                                            private val uriUtils: UriUtils) {
    companion object {
        /**
         * Matches #{name} or #{prefix.name}: word characters, optionally preceded by word
         * characters and any single character, inside #{ and }.
         */
        internal val PLACEHOLDER_PATTERN = Pattern.compile("#[{](\\w+.)?\\w+[}]")
    }

    /**
     * Shared resolver list that applyTemplates reads on each call; any caller may clear and refill
     * it.
     */
    var apps: MutableList<PropertyResolver> = ArrayList<PropertyResolver>()

    // Combine PreferenceHelper & ContactService
    internal val myInfoObservable
        get() = Observables.combineLatest(configurationRepository.myJidObservable(),
                                          localContactService.contactObservable,
                                          { myJid, contact: Contact ->
                                              MyInfo(preferenceHelper.lastUser.substringBefore("@"),
                                                     preferenceHelper.lastDomain,
                                                     contact.email ?: "",
                                                     myJid.f(""),
                                                     contact.phoneNumber ?: "")
                                          }
        )

    internal fun fetchAppsForPatientSearch(appList: List<ThirdPartyAppModel>,
                                           myInfo: MyInfo,
                                           patientSearchItem: PatientSearchItem,
                                           patientDetails: PatientDetails
    ): List<ThirdPartyAppModel> {
        // Clearing first keeps resolvers from an earlier call from supplying values for this one.
        apps.clear()
        apps.add(MyInfoResolver(myInfo))
        apps.add(PatientSearchResolver(patientSearchItem))
        apps.add(PatientDetailsResolver(patientDetails))

        return applyTemplates(appList)
    }

    internal fun applyTemplates(appList: List<ThirdPartyAppModel>) : List<ThirdPartyAppModel> {
        // Removals happen on this copy, so the caller's list keeps its length; the app objects
        // themselves are shared.
        val filteredAppList = appList.toMutableList()
        for (app: ThirdPartyAppModel in appList) {
            val placeHolders: MutableList<String> = ArrayList()
            var modifiedUrl = app.appUrl

            val matcher = PLACEHOLDER_PATTERN.matcher(app.appUrl)
            while (matcher.find()) {
                placeHolders.add(matcher.group())
            }

            var missingValue = false
            var missingValueKey = ""
            for (placeHolderKey: String in placeHolders) {
                // Strips the leading #{ and the trailing }, so #{patient.mrn} yields patient.mrn.
                val propertyKey = placeHolderKey.substring(2, placeHolderKey.length - 1)

                // With no resolvers this loop does nothing, so the placeholder stays in the URL
                // and the app is not flagged as missing a value.
                for (resolver: PropertyResolver in apps) {
                    val propertyValue = resolver.resolve(propertyKey)
                    if (propertyValue.isNotEmpty()) {
                        val encoded : String = URLEncoder.encode(propertyValue, StandardCharsets.UTF_8.toString())
                        // String.replace swaps every occurrence, so a placeholder repeated in the
                        // URL is filled at once and its later matches change nothing.
                        modifiedUrl = modifiedUrl.replace(placeHolderKey, encoded)
                        // A later resolver supplied the value an earlier one was missing
                        if (missingValue && missingValueKey == propertyKey) {
                            missingValue = false
                            missingValueKey = ""
                        }
                        break
                    }
                    else {
                        // Only the first key with no value is tracked. A key left unresolved
                        // earlier stays flagged unless that same key is later resolved.
                        missingValueKey = if (missingValue) missingValueKey else propertyKey
                        // Example with resolvers A then B and keys x then y: A gives x nothing, so
                        // x is flagged; B fills x, so the flag clears. Neither fills y, so y is
                        // flagged and the app is dropped.
                        missingValue = true
                    }
                }
            }

            // The URL is written back into the caller's model, even for apps dropped below, so a
            // later pass over the same models finds no placeholders where values were already
            // filled.
            app.appUrl = modifiedUrl

            if (missingValue) {
                filteredAppList.remove(app)
                continue
            }
            else if(!uriUtils.canOpenUrl(app.appUrl) && !app.alwaysSet) {
                filteredAppList.remove(app)
                continue
            }
        }

        return filteredAppList
    }
}
