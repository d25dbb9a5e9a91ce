/*
 * Contract for objects that return a copy of themselves through copy.
 */
package app.state2;

public interface Copyable{

    Copyable copy();
}
