/*
 * Reads one `query` element from an XML pull parser and builds a ServiceConfig from its children.
 * Each recognised child name is handed to its own injected parser object, and the result is kept
 * in a local variable. Unknown children are skipped whole. After the closing tag, any section that
 * never appeared is given a default, so every ServiceConfig argument is non-null. The method must
 * be called with the parser on the `query` start tag, and it returns with the parser on the
 * matching end tag.
 */
package app.query.xml

import app.util2.ViewUtils
import app.engage.query.AllowableParticipantsTag
import app.engage.query.BookmarksTag
import app.engage.query.HelpTag
import app.engage.query.KeyValue
import app.engage.query.PolicyTag
import app.engage.query.PreferencesTag
import app.engage.query.ServiceConfig
import app.engage.query.SyncRecord
import app.engage.query.TelephonyTag
import app.engage.query.TemplateTag
import app.engage.query.Tone
import app.engage.query.TonesTag
import org.xmlpull.v1.XmlPullParser
import xmpp.reconnect.model.QueryResult
import xmpp.reconnect.parser.ReconnectParser

/**
 * Parses a `query` element into a [ServiceConfig].
 */
class QueryParser(
        /** Provides a [HelpTag].  */
        private val helpTagProvider: PlaceholderContextE,
        /** Provides a case-insensitive map of parameter names to values.  */
        private val parametersTagProvider: ParameterReader,
        /** Provides a list of [KeyValue] transformations, each a pattern and a mask.  */
        private val phoneNumberTransformationsTagProvider: ParameterSet,
        /** Provides a [PolicyTag].  */
        private val policiesTagProvider: ParameterStore,
        /** Provides a [PreferencesTag].  */
        private val preferencesTagProvider: ParameterContainer,
        /** Provides a list of [SyncRecord].  */
        private val presencesTagProvider: PresencesTagProvider,
        /** Provides a [TelephonyTag].  */
        private val telephonyTagProvider: ParameterGroup,
        /** Provides a list of [TemplateTag].  */
        private val templatesTagProvider: ParameterRecord,
        private val bookmarksTagProvider: ParameterBase,
        private val tonesTagProvider: SoundParser,
        private val allowableParticipantsTagProvider: PlaceholderContextA) : ReconnectParser {

    override fun parseQuery(parser: XmlPullParser): QueryResult {
        // Throws unless the current event is the start of `query` in this namespace, so a call
        // made from the wrong position stops here instead of reading unrelated elements.
        parser.require(XmlPullParser.START_TAG, "http://vendor.example/ns/1.0", "query")

        // Each section starts unset or empty. If a child appears more than once, only its last
        // parse is kept, because each match simply reassigns the variable.
        var help: HelpTag? = null
        var presences: Collection<SyncRecord> = emptyList()
        var telephony: TelephonyTag? = null
        var templates: Collection<TemplateTag> = emptyList()
        var policies: PolicyTag? = null
        var preferences: PreferencesTag? = null
        var parameters: Map<String, String?> = emptyMap()

        var phoneNumberTransformations: Collection<KeyValue> = emptyList()
        var bookmarksTag: BookmarksTag? = null
        var tonesTag: TonesTag? = null

        var allowableParticipantsTag: AllowableParticipantsTag? = null

        // The loop stops at the first END_TAG it meets at this level. That is the closing `query`
        // tag only if every branch below leaves the parser on the end tag of the element it
        // handled; a handler that returned earlier would end the loop on a child's end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Text, whitespace and other non-start events between children are passed over.
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                "help-address" -> help = helpTagProvider.parseHelpTag(parser)
                "presence" -> presences = presencesTagProvider.parsePresences(parser)
                "telephony" -> telephony = telephonyTagProvider.parseTelephony(parser)
                "template" -> templates = templatesTagProvider.parseTemplates(parser)
                "policy" -> policies = policiesTagProvider.parsePolicies(parser)
                "preferences" -> preferences = preferencesTagProvider.parsePreferences(parser)
                "parameters" -> parameters = parametersTagProvider.parseParameters(parser)
                "phoneNumberTransformations" -> phoneNumberTransformations = phoneNumberTransformationsTagProvider.parseSet(parser)
                "bookmarks" -> bookmarksTag = bookmarksTagProvider.parseBookmarks(parser)
                "tones" -> tonesTag = tonesTagProvider.parseToneTag(parser)
                "allowable_participants" -> allowableParticipantsTag = allowableParticipantsTagProvider.parseAllowableParticipantsTag(parser)
                else -> ViewUtils.skipElement(parser)
            }
        }

        // Absent sections fall back to fixed defaults. Collections stay empty, tones get nine
        // tones with an empty sound name, bookmarks get Int.MAX_VALUE for both values, and
        // allowable participants get zero.
        val serviceConfig = ServiceConfig(
                helpTag = help ?: HelpTag(),
                presenceTag = presences,
                telephonyTag = telephony ?: TelephonyTag(null),
                templateTag = templates,
                policyTag = policies ?: PolicyTag(null, null, null, null, null, null, null, null, null, null, null, null, null),
                preferencesTag = preferences ?: PreferencesTag(null, null, null),
                parametersTag = parameters,
                phoneNumberTransformationsTag = phoneNumberTransformations,
                bookmarksTag = bookmarksTag ?: BookmarksTag(Int.MAX_VALUE, Int.MAX_VALUE),
                tonesTag = tonesTag ?: TonesTag(Tone(""), Tone(""), Tone(""), Tone(""), Tone(""), Tone(""), Tone(""), Tone(""), Tone("")),
                allowableParticipantsTag = allowableParticipantsTag ?: AllowableParticipantsTag(0)
        )
        return serviceConfig
    }
}
