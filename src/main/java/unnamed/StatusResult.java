/*
 * Pairs an optional Throwable with a boolean flag. The shared null-cause instances for false and
 * true exist only when Matcher2.disableSharedInstances is false.
 */
package unnamed;

public final class StatusResult {

  public static StatusResult EMPTY_FALSE;
  public static StatusResult EMPTY_TRUE;

  // No shared instances are kept while the flag is set
  static {
    if (Matcher2.disableSharedInstances) {
      EMPTY_FALSE = null;
      EMPTY_TRUE = null;
    } else {
      EMPTY_FALSE = new StatusResult(null, false);
      EMPTY_TRUE = new StatusResult(null, true);
    }
  }

  public final Throwable cause;
  public final boolean flag;

  public StatusResult(Throwable cause, boolean flag) {
    this.flag = flag;
    this.cause = cause;
  }
}
