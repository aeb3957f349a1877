/*
 * Immutable pair of a status code and a wait time in milliseconds, read back through the g_2
 * accessors b and a. A status of 0 is rejected as null, so every stored status is nonzero.
 * Equality accepts any g_2 with a matching status and wait, whatever its class.
 */
package t9;

public final class b_2 extends g_2 {
  public final int status;
  public final long nextRequestWaitMillis;

  public b_2(int status, long nextRequestWaitMillis) {
    if (status == 0) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public final long a() {
    return nextRequestWaitMillis;
  }

  @Override
  public final int b() {
    return status;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof g_2) {
      g_2 other = (g_2) o;
      int otherStatus = other.b();
      return g0.g_2.a(status, otherStatus) && nextRequestWaitMillis == other.a();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = (g0.g_2.b(status) ^ 0xf4243) * 1000003;
    // Folds the wait's high 32 bits into its low ones, as Long.hashCode does.
    return h ^ (int) (nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32);
  }

  @Override
  public final String toString() {
    return "BackendResponse{status=" + b1.d_2.g(status) + ", nextRequestWaitMillis="
        + nextRequestWaitMillis + "}";
  }
}
