// Stand-in for Presage's (Kotlin) function of no argument.
package io.presage;

public interface cw {
    Object a_() throws Exception;
}
