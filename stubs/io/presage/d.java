// Stand-in for Presage's ad load callback: a() loaded, b() failed.
package io.presage;

public interface d {
    void a();

    void b();
}
