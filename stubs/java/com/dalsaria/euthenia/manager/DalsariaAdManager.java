// Stand-in for the ad SDK's manager, which is not to be had here: it takes the app's keys and
// channel and shows and serves no ads.
package com.dalsaria.euthenia.manager;

import android.content.Context;
import android.util.Log;

public final class DalsariaAdManager {

    private DalsariaAdManager() {
    }

    public static void init(Context context, String appKey, String appSecret, String channel) {
        Log.i("DalsariaAdManager", "ad SDK stand-in: no ads for channel " + channel);
    }
}
