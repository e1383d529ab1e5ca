/*
 * Builds outgoing manage-my-groups IQs: a GET that sends the bare query, and SET variants that add
 * a join or leave action listing group identifiers. The base init sets the IQ type and recipient
 * before each subclass init attaches its query extension. getChildElementXML then joins the XML of
 * all attached extensions.
 */
package app.groups.net

import org.jivesoftware.smack.packet.IQ
import y1.c.a.x0.k

sealed class MyGroupsRequestIQ(name: String, type: IQ.Type) : IQ() {
    init {
        setType(type)
        setTo(name)
    }

    override fun getChildElementXML(): String {
        val buffer = StringBuilder()
        for (extension in extensions) {
            buffer.append(extension.toXML())
        }
        return buffer.toString()
    }

    /**
     * As data classes, these compare and hash only their constructor properties, not the IQ state.
     */
    data class MyGroupsGetRequestIQ(val serviceName: String) :
        MyGroupsRequestIQ(serviceName, IQ.Type.GET) {

        init {
            addExtension(createQueryElement())
        }
    }

    data class MyGroupsJoinRequestIQ(val serviceName: String, val groupUid: String) :
        MyGroupsRequestIQ(serviceName, IQ.Type.SET) {

        init {
            val query = createQueryElement()
            // Join always carries exactly one group, while leave may carry many, or none if the
            // collection is empty.
            val join = createActionElement("join", listOf(groupUid))
            query.c_3.add(join)
            addExtension(query)
        }
    }

    data class MyGroupsLeaveRequestIQ(val serviceName: String, val groupUids: Collection<String>) :
        MyGroupsRequestIQ(serviceName, IQ.Type.SET) {

        init {
            val query = createQueryElement()
            val leave = createActionElement("leave", groupUids)
            query.c_3.add(leave)
            addExtension(query)
        }
    }

    fun createQueryElement() = k("query", "syvario:iq:manage-my-groups", null)

    fun createActionElement(
        name: String,
        groupUids: Collection<String>
    ): k {
        val action = k(name, null, null)

        for (groupUid in groupUids) {
            val group = k("group", null, null)
            group.d["jid"] = groupUid
            action.c_3.add(group)
        }
        return action
    }
}
