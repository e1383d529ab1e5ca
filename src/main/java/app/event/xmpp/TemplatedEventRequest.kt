/*
 * Sends a TemplatedEvent as a SET IQ addressed to the destination with an extension. prefix,
 * carrying a single event payload in the namespace the caller passes. EventElement turns the
 * event's fields into children, nesting LabelsElement, LabelElement and UsersElement for the list
 * fields. getChildElementXML then emits these extensions as the IQ body.
 */
package app.event.xmpp

import app.event.model.Label
import app.event.model.TemplatedEvent
import org.jivesoftware.smack.packet.IQ
import y1.c.a.x0.k
import y1.c.a.x0.m

class TemplatedEventRequest(destination: String, templatedEvent: TemplatedEvent, namespace: String) : IQ() {
    init {
        addExtension(TemplatedEventRequest.EventElement(templatedEvent, namespace))
        // For example, a destination of host becomes extension.host.
        to = "extension.$destination"
        type = IQ.Type.SET
    }

    /**
     * Children follow a fixed order: name, patient, place, subject, message, labels, to, users.
     * Name and subject are always added. The other text fields are added only when non-null and
     * non-empty, and the lists only when non-empty.
     */
    class EventElement(templatedEvent: TemplatedEvent, namespace: String) : k("event", namespace, null) {
        init {
            c_3.add(m("name", templatedEvent.name))
            templatedEvent.patientId?.takeIf { it.isNotEmpty() }?.let { c_3.add(m("patient", it)) }
            templatedEvent.placeId?.takeIf { it.isNotEmpty() }?.let { c_3.add(m("place", it)) }
            c_3.add(m("subject", templatedEvent.subject))
            templatedEvent.message?.takeIf { it.isNotEmpty() }?.let { c_3.add(m("message", it)) }
            templatedEvent.labels?.takeIf { it.isNotEmpty() }?.let { c_3.add(LabelsElement(it)) }
            templatedEvent.destination?.takeIf { it.isNotEmpty() }?.let { c_3.add(m("to", it)) }
            if (templatedEvent.recipients.isNotEmpty()) c_3.add(UsersElement(templatedEvent.recipients))
        }
    }

    class LabelsElement(labels: List<Label>) : k("labels", null, null) {
        init {
            // Adds one label child per entry, keeping list order.
            for (label in labels) {
                c_3.add(TemplatedEventRequest.LabelElement(label))
            }
        }
    }

    class LabelElement(label: Label) : k("label", null, null) {
        init {
            c_3.add(m("key", label.key))
            // The value is added even when the Label's value is null, unlike EventElement's
            // optional fields, which are skipped when empty.
            c_3.add(m("value", label.value))
        }
    }

    class UsersElement(users: List<String>) : k("users", null, null) {
        init {
            // Adds one user per recipient, in order, keeping duplicates.
            for (user in users) {
                c_3.add(m("user", user))
            }
        }
    }

    override fun getChildElementXML(): String = extensionsXML
}
