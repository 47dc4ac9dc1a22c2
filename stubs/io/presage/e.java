// Stand-in for Presage's interstitial controller interface: what an ad controller offers its loader.
package io.presage;

public interface e {
    void a(BriedeMelun ad);

    void c();
}
