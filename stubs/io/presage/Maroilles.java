// Stand-in for Presage's connectivity checker: online when Android reports a connected network.
package io.presage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Maroilles implements Machecoulais {
    @Override
    public final boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
