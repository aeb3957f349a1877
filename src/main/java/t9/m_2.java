/*
 * Maps an a_2 request to a b_2, and an n_2 input to an s9.h_2.
 */
package t9;

import s9.n_2;

public interface m_2 {
    b_2 a(a_2 request);
  
    s9.h_2 b(n_2 input);
  }
