/*
 * Returns a new MultiSelectEventBus on each get() call; it holds no state.
 */
package app.chat.multiselect;

import dagger.internal.Factory;

public final class ModelFactoryProvider implements Factory {

  public static final class ModelFactoryHolder {
    /**
     * Shared instance, created when the holder class is first used.
     */
    public static final ModelFactoryProvider INSTANCE = new ModelFactoryProvider();
  }

  @Override
  public Object get() {
    return new MultiSelectEventBus();
  }
}
