// Stand-in for Presage's tracking event: its name.
package io.presage;

public interface VacherinSuisse {
    String a();
}
