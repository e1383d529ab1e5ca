package app.search.v2.factory;

import java.util.Objects;

/**
 * Provides the {@link View} held by an {@link ArchiveFragmentHolder} module.
 */
public final class SearchModuleProvidesFactory implements dagger.internal.Factory {
  public final ArchiveFragmentHolder module;

  public SearchModuleProvidesFactory(ArchiveFragmentHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Reads the field on every call, so a view replaced on the module is seen on the next get.
    View view = this.module.searchView;
    Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
