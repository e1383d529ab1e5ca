/*
 * Holds the application that several provider factories here look system services up on.
 */
package app.handlers;

import com.syvario.uc.core.app.CoreApplication;

public class AppModule {
	public final CoreApplication application;

	public AppModule(CoreApplication application) {
		this.application = application;
	}
}
