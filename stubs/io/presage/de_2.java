// Stand-in for Presage's (Kotlin) function reference: a method bound to its receiver a.
package io.presage;

public abstract class de_2 extends dg {
    protected final Object a;

    protected de_2(int arity, Object receiver) {
        super(arity);
        a = receiver;
    }

    /** Owner class. */
    public abstract ee a();

    /** Method name. */
    public abstract String b();

    /** Method signature. */
    public abstract String c();
}
