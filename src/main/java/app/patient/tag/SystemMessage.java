/*
 * Holds the contents of a sysmsg packet extension: an Action, an optional jid, and optional
 * patient and coverage end-time tags, all fixed at construction. SystemMessageParser builds it,
 * and TextRewriter finds it on a message through NAMESPACE_TAG and NAMESPACE, which also serve as
 * the element name and namespace reported here.
 */
package app.patient.tag;

import app.coverage2.CoverageEndTimeTag;

import y1.c.a.e1.q;
import org.jivesoftware.smack.packet.PacketExtension;

public class SystemMessage implements PacketExtension {
    public static final String NAMESPACE_TAG = "sysmsg";
    public static final String NAMESPACE = "http://ext-inc.com/engage/1.0";

    public enum Action {
        MESSAGE, ACCEPT, DECLINE, CANCEL, RESUME, ACTIVATE, DELIVERY_TIMEOUT, RESPONSE_TIMEOUT, MCR_RESPONDED, EXPIRED,
    }

    public final Action action;

    public final String jid;

    public final PatientTag patientTag;

    public final CoverageEndTimeTag coverageEndTime;

    public SystemMessage(Action action, String jid, PatientTag patientTag, CoverageEndTimeTag coverageEndTime) {
        this.action = action;
        this.jid = jid;

        this.patientTag = patientTag;
        this.coverageEndTime = coverageEndTime;
    }

    @Override
    public String toXML() {
        q builder = new q(this);

        builder.closeEmptyElement();

        return builder.toString();
    }

    @Override
    public String getElementName() {
        return NAMESPACE_TAG;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }
}
