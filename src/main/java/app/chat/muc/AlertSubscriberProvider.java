package app.chat.muc;

/**
 * Factory that builds a new AlertSubscriber on every get call.
 */
public final class AlertSubscriberProvider implements n1.a.c {
    public final r1.a.a<AlertStatusSource> alertSourceProvider;

    public AlertSubscriberProvider(r1.a.a<AlertStatusSource> alertSourceProvider) {
        this.alertSourceProvider = alertSourceProvider;
    }

    @Override
    public Object get() {
        return new AlertSubscriber(alertSourceProvider.get());
    }
}
