// Stand-in for the ad SDK's stream wrapper: it reads through to the wrapped stream.
package com.dalsaria.euthenia.util.image.core;

import java.io.FilterInputStream;
import java.io.InputStream;

public class WrappedInputStream extends FilterInputStream {
    public WrappedInputStream(InputStream in) {
        super(in);
    }
}
