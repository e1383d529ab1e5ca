/*
 * Turns a patient details reply into a Maybe: a reply carrying an exception becomes an error, and
 * any other reply is emitted unchanged, so flatMap callers see failures as stream errors.
 */
package app.patient.query;

import app.patient.details.message.PatientDetailsResultMessage;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

public final class PatientResultMapper implements Function<PatientDetailsResultMessage, Maybe<PatientDetailsResultMessage>> {
    public static final PatientResultMapper INSTANCE = new PatientResultMapper();

    @Override
    public Maybe<PatientDetailsResultMessage> apply(PatientDetailsResultMessage message) {
        Throwable exception = message.getException();
        return exception != null ? Maybe.error(exception) : Maybe.just(message);
    }
}
