// Stand-in for the ad SDK's image source interface, which ImageDownloader implements.
package com.dalsaria.euthenia.util.download;

import com.dalsaria.euthenia.util.image.core.LoadOptions;

public interface ImageSource {
    /** The bytes of the image at imageUri, or null when they can't be had. */
    byte[] load(String imageUri, LoadOptions.SlowListener slowListener);
}
