package app.search.v2.factory;

import java.util.Objects;

/**
 * Provides the {@link OverviewView} held by an {@link ArchiveFragmentHolder} module: its fragment.
 */
public final class SearchModuleProvidesFactory implements dagger.internal.Factory {
  public final ArchiveFragmentHolder module;

  public SearchModuleProvidesFactory(ArchiveFragmentHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Reads the field on every call, so a view replaced on the module is seen on the next get.
    OverviewView view = this.module.archiveOverviewFragment;
    Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
