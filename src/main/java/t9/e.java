/*
 * Single-method lookup that returns an m_2 for a given name.
 */
package t9;

public interface e {
    m_2 a(String name);
  }
