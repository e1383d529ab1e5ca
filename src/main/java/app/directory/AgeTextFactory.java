package app.directory;

import android.content.res.Resources;

import app.terminology.TerminologyMapper;

import n1.a.c;
import r1.a.a;

/**
 * Builds a DirectorySearchHints, despite the class name, reading a fresh Resources and
 * TerminologyMapper from their providers on every get call.
 */
public final class AgeTextFactory implements c {
   public final a<Resources> resourcesProvider;
   public final a<TerminologyMapper> settingsProvider;

   public AgeTextFactory(a<Resources> resourcesProvider, a<TerminologyMapper> settingsProvider) {
      this.resourcesProvider = resourcesProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public Object get() {
      Resources resources = this.resourcesProvider.get();
      TerminologyMapper terminologyMapper = this.settingsProvider.get();
      return new DirectorySearchHints(resources, terminologyMapper);
   }
}
