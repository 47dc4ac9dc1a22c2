// Stand-in for Presage's ad response: the ads the server answered.
package io.presage;

import java.util.List;

public final class CapGrisNez {
    private final List<BriedeMelun> ads;

    public CapGrisNez(List<BriedeMelun> ads) {
        this.ads = ads;
    }

    public final List<BriedeMelun> a() {
        return ads;
    }
}
