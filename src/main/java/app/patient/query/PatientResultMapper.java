package app.patient.query;

import app.patient.details.message.PatientDetailsResultMessage;

import q1.a.h.b.m;
import q1.a.h.e.n;
import q1.a.h.f.e.c.h;
import q1.a.h.f.e.c.r;

/**
 * Turns a patient details reply into a single-value stream, or an error stream when the reply
 * carries an exception.
 */
public final class PatientResultMapper implements n<PatientDetailsResultMessage, m<PatientDetailsResultMessage>> {
    public static final PatientResultMapper INSTANCE = new PatientResultMapper();

    @Override
    public m<PatientDetailsResultMessage> apply(PatientDetailsResultMessage message) {
        Throwable exception = message.getException();
        return exception != null ? new h<>(exception) : new r<>(message);
    }
}
