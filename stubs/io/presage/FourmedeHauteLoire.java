// Stand-in for Presage's profig (the server's settings for this app): whether ads are enabled.
package io.presage;

public final class FourmedeHauteLoire {
    private final boolean adsEnabled;

    public FourmedeHauteLoire(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    /** The check that lets ads be requested and shown. */
    public final boolean b() {
        return adsEnabled;
    }
}
