/*
 * Abstract subclass of ma.a_2 that declares no members of its own.
 */
package fa;

public abstract class c_2 extends ma.a_2 {
}
