package app.connection;

import java.util.LinkedHashSet;

import org.jivesoftware.smack.ConnectionListener;

/**
 * Insertion-ordered set, so listeners come out in the order added in the constructor.
 */
public class SupportedFeatureSet extends LinkedHashSet<ConnectionListener>  {

  /** Dependencies for this object. */
  public final ConnectionDependencies dependencies;

  /**
   * Constructs a {@code SupportedFeatureSet}.
   *
   * @param dependencies Dependencies for this object.
   */
  public SupportedFeatureSet(ConnectionDependencies dependencies) {
    super();
    this.dependencies = dependencies;
    // Order here fixes iteration order; an element equal to one already present is not added
    // twice.
    add(dependencies.dataSource);
    add(dependencies.store);
    add(dependencies.jidSource);
  }
}
