/*
 * Holds one AuthenticationFragment, fixed at construction, which ServiceDependencyProvider reads.
 */
package app.login;

public class ServiceModule {
    public final AuthenticationFragment authenticationFragment;

    public ServiceModule(AuthenticationFragment authenticationFragment) {
        this.authenticationFragment = authenticationFragment;
    }
}
