/*
 * Creates a new RosterHeaderBuilder on each get() call from a Context provider and a
 * TerminologyMapper provider, resolved in that order only when get() runs.
 */
package app.roster.search6;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.terminology.TerminologyMapper;



public final class RosterHeaderBuilderFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<TerminologyMapper> rosterRepositoryProvider;

  public RosterHeaderBuilderFactory(Provider<Context> contextProvider,
      Provider<TerminologyMapper> rosterRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.rosterRepositoryProvider = rosterRepositoryProvider;
  }

  @Override
  public Object get() {
    // Every call returns a distinct builder that holds whatever instances the two providers yield
    // at that moment.
    return new RosterHeaderBuilder(contextProvider.get(), rosterRepositoryProvider.get());
  }
}
