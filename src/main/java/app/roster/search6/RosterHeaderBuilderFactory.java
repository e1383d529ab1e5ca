package app.roster.search6;

import android.content.Context;

import app.terminology.TerminologyMapper;

import n1.a.c;

import r1.a.a;

/**
 * Each get() call builds a new RosterHeaderBuilder from the current provider values. Nothing is
 * cached between calls.
 */
public final class RosterHeaderBuilderFactory implements c {
  public final a<Context> contextProvider;

  public final a<TerminologyMapper> rosterRepositoryProvider;

  public RosterHeaderBuilderFactory(a<Context> contextProvider,
      a<TerminologyMapper> rosterRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.rosterRepositoryProvider = rosterRepositoryProvider;
  }

  @Override
  public Object get() {
    return new RosterHeaderBuilder(contextProvider.get(), rosterRepositoryProvider.get());
  }
}
