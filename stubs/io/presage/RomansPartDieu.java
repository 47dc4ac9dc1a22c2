// Stand-in for Presage's MRAID event: the ad's id and the event's name ("impression", "adClosed").
package io.presage;

public final class RomansPartDieu {
    private final String adId;
    private final String name;

    public RomansPartDieu(String adId, String name) {
        this.adId = adId;
        this.name = name;
    }

    public final String a() {
        return adId;
    }

    public final String b() {
        return name;
    }
}
