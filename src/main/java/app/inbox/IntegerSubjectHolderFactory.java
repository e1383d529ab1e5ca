/*
 * Needs no inputs and builds a new IntegerSubjectHolder on each get() call.
 */
package app.inbox;

import dagger.internal.Factory;

public final class IntegerSubjectHolderFactory implements Factory<IntegerSubjectHolder> {

    // Holds the shared factory instance.
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first accessed, following JVM class initialization
         * rules.
         */
        public static final IntegerSubjectHolderFactory INSTANCE = new IntegerSubjectHolderFactory();
    }

    @Override
    public IntegerSubjectHolder get() {
        return new IntegerSubjectHolder();
    }
}
