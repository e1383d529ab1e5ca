/*
 * Kinds of certificate validation failure that the presenter turns into messages. UNKNOWN gets the
 * generic text.
 */
package app.certificate;

public enum ValidationError {
    EXPIRED, NOT_YET_VALID, PATH_INVALID, WRONG_DOMAIN, UNKNOWN
}
