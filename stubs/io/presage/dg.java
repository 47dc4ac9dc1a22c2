// Stand-in for Presage's (Kotlin) lambda base: a function object of the given arity.
package io.presage;

public abstract class dg {
    protected final int arity;

    protected dg(int arity) {
        this.arity = arity;
    }
}
