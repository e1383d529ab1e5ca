/*
 * Dagger factory that returns a new, empty LinkPatientConfig on each get(); the nested holder
 * keeps one shared factory instance.
 */
package app.conversation.update;

public final class LinkConfigFactory implements dagger.internal.Factory {

    @Override
    public Object get() {
        return new LinkPatientConfig();
    }

    public static final class LinkConfigFactoryHolder {
        public static final LinkConfigFactory INSTANCE = new LinkConfigFactory();
    }
}
