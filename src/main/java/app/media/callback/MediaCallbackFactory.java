/*
 * Holds a MediaCallbackRegistry in a final public field; the constructor only stores the reference
 * it is given.
 */
package app.media.callback;

import app.media.callbacks.MediaCallbackRegistry;

public class MediaCallbackFactory   {



	public MediaCallbackFactory(MediaCallbackRegistry requestHandler) {

		this.requestHandler = requestHandler;
	}
	public final MediaCallbackRegistry requestHandler;

}
