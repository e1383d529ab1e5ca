/*
 * Parcelable request whose getMessageType lets a handler pick the concrete type before it casts.
 */
package app.handlers;

import android.os.Parcelable;

public interface ParcelableMessage extends Parcelable {
	int getMessageType();
}
