/*
 * Supplies template placeholder values from a conversation's patient context, such as MRN or bed
 * number. ChatInfoCombiner registers it as its third resolver.
 */
package app.alert.thirdparty

import app.alerts.ConversationContext
import app.util.coalesce

class ConversationContextResolver(
    private val conversationContext: ConversationContext
) : PropertyResolver {
    override fun resolve(property: String): String {
        // Keys match exactly and case-sensitively. "roomNumber" is camel-case while the others are
        // lower-case, so "roomnumber" resolves to "". Unknown keys and null fields both give an
        // empty string, never null.
        return when(property) {
            "orgunit" -> coalesce(conversationContext.orgUnit, "")
            "admitted" -> coalesce(conversationContext.admittedDate, "")
            "dob" -> coalesce(conversationContext.dob, "")
            "mrn" -> coalesce(conversationContext.mrn, "")
            "sex" -> coalesce(conversationContext.gender, "")
            "uid" -> coalesce(conversationContext.uid, "")

            "name" -> coalesce(conversationContext.name, "")
            "facility" -> coalesce(conversationContext.facility, "")
            "bednumber" -> coalesce(conversationContext.bedNumber, "")
            "roomNumber" -> coalesce(conversationContext.roomNumber, "")
            "pillownumber" -> coalesce(conversationContext.pillowNumber, "")
            "location" -> coalesce(conversationContext.location, "")
            else -> ""
        }
    }
}
