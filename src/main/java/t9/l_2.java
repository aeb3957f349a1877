/*
 * Each get builds a new k_2 from the supplied context and an i_2 from the j_2 provider.
 */
package t9;

import android.content.Context;

public final class l_2 implements u9.b_2 {
  public final tg.a_2<Context> a;
  public final tg.a_2<i_2> b;

  public l_2(
      u9.c_2 contextProvider,
      j_2 creationProvider) {
    a = contextProvider;
    b = creationProvider;
  }

  @Override
  public final Object get() {
    return new k_2(a.get(), b.get());
  }
}
