package app.patient.query;

import app.conversation.detail.PatientDetails;
import app.patient.details.message.PatientDetailsResultMessage;

import q1.a.h.e.n;

/**
 * Reads the PatientDetails object stored under "patientInformation" in the reply's data bundle.
 */
public final class PatientInfoExtractor implements n<PatientDetailsResultMessage, PatientDetails> {
    public static final PatientInfoExtractor INSTANCE = new PatientInfoExtractor();

    @Override
    public PatientDetails apply(PatientDetailsResultMessage message) {
        return (PatientDetails) message.message.getData().getSerializable("patientInformation");
    }
}
