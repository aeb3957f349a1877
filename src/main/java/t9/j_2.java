/*
 * Provider that builds a new i_2 on each get from the context provider and the two fixed ba
 * providers.
 */
package t9;

import android.content.Context;

public final class j_2 implements u9.b_2 {
  public final tg.a_2<Context> a;
  public final tg.a_2<ba.a_2> b;
  public final tg.a_2<ba.a_2> c;

  public j_2(u9.c_2 contextProvider) {
    a = contextProvider;
    b = ba.b_2.a_2.a;
    c = ba.c_2.a_2.a;
  }

  @Override
  public final Object get() {

    return new i_2(a.get(), b
        .get(), c.get());
  }
}
