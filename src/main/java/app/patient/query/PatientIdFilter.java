/*
 * Stream predicate that keeps only patient details replies whose "id" entry equals the request id
 * given at construction.
 */
package app.patient.query;

import app.patient.details.message.PatientDetailsResultMessage;

import io.reactivex.rxjava3.functions.Predicate;

public final class PatientIdFilter implements Predicate<PatientDetailsResultMessage> {
    public final String requestId;

    public PatientIdFilter(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean test(PatientDetailsResultMessage message) {
        // A reply with no "id" entry yields null, and equals() rejects it without throwing.
        return requestId.equals((String) message.message.getData().getSerializable("id"));
    }
}
