/*
 * Dagger factory that builds a new DirectorySearchHints on each get call, giving it the Android
 * Resources and the TerminologyMapper taken from their providers.
 */
package app.directory;

import android.content.res.Resources;

import app.terminology.TerminologyMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AgeTextFactory implements Factory {
   public final Provider<Resources> resourcesProvider;
   public final Provider<TerminologyMapper> settingsProvider;

   public AgeTextFactory(Provider<Resources> resourcesProvider, Provider<TerminologyMapper> settingsProvider) {
      this.resourcesProvider = resourcesProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public Object get() {
      Resources resources = this.resourcesProvider.get();
      TerminologyMapper terminologyMapper = this.settingsProvider.get();
      // Resources come first and the mapper second, matching the constructor's parameter order.
      return new DirectorySearchHints(resources, terminologyMapper);
   }
}
