// Stand-in for Presage's connectivity checker interface.
package io.presage;

import android.content.Context;

public interface Machecoulais {
    boolean a(Context context);
}
