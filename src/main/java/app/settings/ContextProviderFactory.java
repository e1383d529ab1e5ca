/*
 * Dagger factory that builds a new RestrictionsReader on each get call from the Context its
 * provider supplies at that moment.
 */
package app.settings;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextProviderFactory implements Factory {
   public final Provider<Context> contextProvider;

   public ContextProviderFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      Context context = this.contextProvider.get();
      return new RestrictionsReader(context);
   }
}
