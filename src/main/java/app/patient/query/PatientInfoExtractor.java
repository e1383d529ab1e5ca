/*
 * Stateless mapper, shared through INSTANCE, that pulls the PatientDetails object stored under
 * "patientInformation" in a patient details reply's data bundle.
 */
package app.patient.query;

import app.conversation.detail.PatientDetails;
import app.patient.details.message.PatientDetailsResultMessage;

import io.reactivex.rxjava3.functions.Function;

public final class PatientInfoExtractor implements Function<PatientDetailsResultMessage, PatientDetails> {
    public static final PatientInfoExtractor INSTANCE = new PatientInfoExtractor();

    @Override
    public PatientDetails apply(PatientDetailsResultMessage message) {
        return (PatientDetails) message.message.getData().getSerializable("patientInformation");
    }
}
