/*
 * Reads the ParcelableMessage stored under "data", the key sendPayload writes, and wraps it in a
 * Maybe through toMaybe.
 */
package app.service.connection;

import android.os.Bundle;
import android.os.Message;

import app.content.rx.MaybeOptionalKt;
import app.handlers.ParcelableMessage;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

public final class BundleMapper implements Function<Message, Maybe<ParcelableMessage>> {
    public final ClassLoader classLoader;

    public BundleMapper(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Maybe<ParcelableMessage> apply(Message message) {
        Bundle data = message.getData();
        // The class loader must be set before getParcelable so the bundle can rebuild the app's
        // own message class.
        data.setClassLoader(classLoader);
        return MaybeOptionalKt.toMaybe((ParcelableMessage) data.getParcelable("data"));
    }
}
