/*
 * Passes the PatientDetailsModel from its provider through unchanged, gated on a present
 * PatientDetailsArgsHolder. The holder's fields are never read.
 */
package app.patient.workspace;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PatientDetailsPresenterProvider implements Factory {
    public final PatientDetailsArgsHolder moduleHolder;
    public final Provider<PatientDetailsModel> presenterProvider;

    public PatientDetailsPresenterProvider(PatientDetailsArgsHolder patientDetailsArgsHolder, Provider<PatientDetailsModel> provider) {
        this.moduleHolder = patientDetailsArgsHolder;
        this.presenterProvider = provider;
    }

    @Override
    public Object get() {
        PatientDetailsArgsHolder patientDetailsArgsHolder = this.moduleHolder;
        // The model is fetched before the holder check, so its provider runs even when the holder
        // is null.
        PatientDetailsModel patientDetailsModel = this.presenterProvider.get();
        if (patientDetailsArgsHolder != null) {
            // A null model fails here, with the label patientDetailsPresenter in the exception
            // message.
            Intrinsics.checkNotNullParameter(patientDetailsModel, "patientDetailsPresenter");
            return patientDetailsModel;
        }
        throw null;
    }
}
