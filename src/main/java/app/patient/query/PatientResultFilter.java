/*
 * Stateless predicate, shared through INSTANCE, that passes only Android Messages whose what code
 * is the patient details result id.
 */
package app.patient.query;

import android.os.Message;

import com.syvario.uc.R;

import io.reactivex.rxjava3.functions.Predicate;

public final class PatientResultFilter implements Predicate<Message> {
    public static final PatientResultFilter INSTANCE = new PatientResultFilter();

    @Override
    public boolean test(Message message) {
        return message.what == R.id.patient_details_result;
    }
}
