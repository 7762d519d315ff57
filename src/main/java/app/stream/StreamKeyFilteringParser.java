/*
 * Wraps an ExoPlayer ParsingLoadable.Parser so that the parsed manifest is narrowed to a list of
 * stream keys when one is given. parse delegates to the wrapped parser first and then calls
 * withStreamKeys on the result.
 */
package app.stream;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * 解析器包装：解析完成后，若有StreamKeys则按其过滤结果
 */

public final class StreamKeyFilteringParser<T extends StreamKeyFilterable<T>> implements ParsingLoadable.Parser<T> {

    private final ParsingLoadable.Parser<? extends T> parser;

    @Nullable
    private final List<StreamKey> streamKeys;

    public StreamKeyFilteringParser(ParsingLoadable.Parser<? extends T> parser, @Nullable List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream inputStream) throws IOException {
        T manifest = parser.parse(uri, inputStream);
        // A null list and an empty list both mean no filtering, so the manifest is returned as
        // parsed.
        if (streamKeys == null || streamKeys.isEmpty()) {
            return manifest;
        } else {
            return manifest.withStreamKeys(streamKeys);
        }
    }
}
