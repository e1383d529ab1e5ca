package app.engage.query

import org.jivesoftware.smack.packet.IQ

/**
 * The service config the server sends (as a reply to the settings request, or pushed as a SET):
 * one value for each element of its query, an absent element holding its default.
 */
class ServiceConfig(
    val helpTag: HelpTag,
    val presenceTag: Collection<SyncRecord>,
    val telephonyTag: TelephonyTag,
    val templateTag: Collection<TemplateTag>,
    val policyTag: PolicyTag,
    val preferencesTag: PreferencesTag,
    val parametersTag: Map<String, String?>,
    val phoneNumberTransformationsTag: Collection<KeyValue>,
    val bookmarksTag: BookmarksTag,
    val tonesTag: TonesTag,
    val allowableParticipantsTag: AllowableParticipantsTag
) : IQ() {

    /** Written back only as its query element: a received config is never sent on. */
    override fun getChildElementXML(): String = "<query xmlns=\"http://vendor.example/ns/1.0\" type=\"settings\"/>"
}
