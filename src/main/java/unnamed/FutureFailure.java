/*
 * Wraps the non-null Throwable behind a failed future. The static block builds one instance that
 * is not stored anywhere.
 */
package unnamed;

import java.util.Objects;

public final class FutureFailure {

  public final Throwable cause;

  static {
    new FutureFailure(new FailureException("Failure occurred while trying to finish a future.", 0));
  }

  public FutureFailure(Throwable cause) {
    // Rejects a null cause
    Objects.requireNonNull(cause);
    this.cause = cause;
  }

}
