// Stand-in for Presage's ad tracking event (e.g. "LOAD", "SHOW").
package io.presage;

public final class Abondance implements VacherinSuisse {
    private final String name;

    public Abondance(String name) {
        this.name = name;
    }

    @Override
    public final String a() {
        return name;
    }
}
