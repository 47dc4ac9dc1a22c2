// Stand-in for Presage's (Kotlin) function of one argument.
package io.presage;

public interface cx {
    Object a(Object argument);
}
