package app.service.connection;

import android.os.Bundle;
import android.os.Message;

import app.content.rx.ObservableOptionalKt;
import app.handlers.ParcelableMessage;

import q1.a.h.b.m;
import q1.a.h.e.n;

/**
 * Unpacks the ParcelableMessage stored under "data" in a Message bundle.
 */
public final class BundleMapper implements n<Message, m<ParcelableMessage>> {
    public final ClassLoader classLoader;

    public BundleMapper(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public m<ParcelableMessage> apply(Message message) {
        Bundle data = message.getData();
        // The class loader must be set before getParcelable, or the app's own Parcelable classes
        // cannot be unmarshalled.
        data.setClassLoader(classLoader);
        return ObservableOptionalKt.toObservable((ParcelableMessage) data.getParcelable("data"));
    }
}
