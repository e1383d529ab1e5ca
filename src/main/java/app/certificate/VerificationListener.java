/*
 * Declares four void, no-argument callbacks for an implementer to provide.
 */
package app.certificate;

public interface VerificationListener {
    void onAccept();

    void onComplete();

    void onError();

    void onReject();
}
