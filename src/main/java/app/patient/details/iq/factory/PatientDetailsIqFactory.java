package app.patient.details.iq.factory;

import xmpp.reconnect.t;

/**
 * Class for creating iqs for getting patient information
 */
public class PatientDetailsIqFactory {

    /**
     * The iqProvider.
     */
    public final t iqProvider;

    /**
     * Keeps the iq provider that is used to build the patient service address.
     */
    public PatientDetailsIqFactory(final t iqProvider) {
        this.iqProvider = iqProvider;
    }

}
