/*
 * Dagger factory that builds a new instance of the class it names on each get call, keeping the
 * module in a field.
 */
package app.call;

public final class SerializerProvider implements dagger.internal.Factory {
    public final AppModule module;

    public SerializerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new y1.c.a.e1.g();
    }
}
