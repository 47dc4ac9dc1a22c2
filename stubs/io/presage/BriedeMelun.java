// Stand-in for Presage's ad: its id and its HTML content.
package io.presage;

import java.io.Serializable;

public final class BriedeMelun implements Serializable {
    private final String id;
    private final String content;

    public BriedeMelun(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public final String b() {
        return id;
    }

    public final String c() {
        return content;
    }
}
