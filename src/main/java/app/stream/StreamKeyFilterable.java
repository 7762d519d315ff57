package app.stream;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * Implemented by types that StreamKeyFilteringParser can narrow to a chosen subset of streams.
 */
public interface StreamKeyFilterable<T> {

    /** Returns an instance restricted to the given stream keys. */
    T withStreamKeys(List<StreamKey> streamKeys);


}
