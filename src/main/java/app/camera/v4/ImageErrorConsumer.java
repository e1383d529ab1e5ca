/*
 * Single shared RxJava consumer that casts each value to Throwable and discards it without
 * logging.
 */
package app.camera.v4;

public final class ImageErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public static final ImageErrorConsumer INSTANCE = new ImageErrorConsumer();

    @Override
    public final void accept(Object t) {
        // the error is ignored
        Throwable error = (Throwable) t;
    }
}
