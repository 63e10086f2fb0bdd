// Stand-in for the ad SDK's image load options: only the slow-load listener is used.
package com.dalsaria.euthenia.util.image.core;

public final class LoadOptions {

    private LoadOptions() {
    }

    /** Told when an image load is slow or fails. */
    public interface SlowListener {
        void onSlow();
    }
}
