package app.conversation.update;

/**
 * Configuration used by {@link PatientLinkXmppService}.
 */
public class LinkPatientConfig {
}
