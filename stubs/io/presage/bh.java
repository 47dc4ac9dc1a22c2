// Stand-in for Presage's (Kotlin) Unit: the result of a function that returns nothing.
package io.presage;

public final class bh {
    public static final bh a = new bh();

    private bh() {
    }
}
