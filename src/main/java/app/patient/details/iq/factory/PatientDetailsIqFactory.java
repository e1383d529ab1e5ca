package app.patient.details.iq.factory;

import org.jivesoftware.smack.Connection;

/**
 * Class for creating iqs for getting patient information
 */
public class PatientDetailsIqFactory {

    /**
     * The iqProvider.
     */
    public final Connection iqProvider;

    /**
     * Keeps the iq provider that is used to build the patient service address.
     */
    public PatientDetailsIqFactory(final Connection iqProvider) {
        this.iqProvider = iqProvider;
    }

}
