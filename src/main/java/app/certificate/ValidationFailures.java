/*
 * Mutable set of validation failures. drainFailures hands back the current set and swaps in a new
 * empty one.
 */
package app.certificate;

import java.util.HashSet;
import java.util.Set;

public class ValidationFailures {
  public Set<ValidationError> failures = new HashSet<>();

  public Set<ValidationError> drainFailures() {
    Set<ValidationError> result = failures;
    failures = new HashSet<>();
    return result;
  }
}
