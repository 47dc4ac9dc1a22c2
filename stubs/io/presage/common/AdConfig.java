// Stand-in for Presage's ad configuration: this app sets no options.
package io.presage.common;

public final class AdConfig {
}
