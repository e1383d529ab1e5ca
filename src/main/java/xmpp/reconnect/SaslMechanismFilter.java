/*
 * RxJava predicate that keeps only SASL mechanisms able to authenticate with the stored callback
 * handler; each tested item must be a SASLMechanism or the cast throws ClassCastException.
 */
package xmpp.reconnect;

import javax.security.auth.callback.CallbackHandler;


public final class SaslMechanismFilter implements io.reactivex.rxjava3.functions.Predicate {

	public final CallbackHandler callbackHandler;

	@Override public final boolean test(Object mechanism) {
		CallbackHandler callbackHandler = this.callbackHandler;
		return ((SASLMechanism)mechanism).canAuthenticate(callbackHandler);
	}

	public SaslMechanismFilter(CallbackHandler callbackHandler) {
		this.callbackHandler = callbackHandler;
	}
}
