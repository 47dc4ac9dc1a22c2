// Stand-in for Presage's ad request: asks the ad server for ads; answers later, or fails offline.
package io.presage;

import android.content.Context;

import io.presage.common.AdConfig;

import java.util.ArrayList;

public final class BleudAuvergne {
    private final Context context;

    public BleudAuvergne(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Answers a CapGrisNez with the server's ads. */
    public final Aveyronnais a(String placement, AdConfig config, String adId) {
        return Aveyronnais.CamembertauCalvados.a(() -> new CapGrisNez(new ArrayList<>(AdServer.get(context).ads)));
    }
}
