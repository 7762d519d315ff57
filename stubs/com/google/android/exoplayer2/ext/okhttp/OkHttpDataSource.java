/*
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp), which
 * no registry here serves: its Factory hands the HTTP work on to ExoPlayer's own
 * DefaultHttpDataSource. Only what the app calls is here.
 */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import okhttp3.Call;

public final class OkHttpDataSource {
    private OkHttpDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }

        @Override
        public HttpDataSource.Factory setDefaultRequestProperties(java.util.Map<String, String> properties) {
            delegate.setDefaultRequestProperties(properties);
            return this;
        }
    }
}
