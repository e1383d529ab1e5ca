package app.settings;

import android.content.Context;

import n1.a.c;
import r1.a.a;

/**
 * Builds a RestrictionsReader, despite the class name, on each get call.
 */
public final class ContextProviderFactory implements c {
   public final a<Context> contextProvider;

   public ContextProviderFactory(a<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      Context context = this.contextProvider.get();
      return new RestrictionsReader(context);
   }
}
