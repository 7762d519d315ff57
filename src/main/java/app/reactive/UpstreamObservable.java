/*
 * Base Maybe that keeps the upstream MaybeSource for subclasses such as DirectSingle to subscribe
 * to.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

abstract class UpstreamObservable<T, R> extends Maybe<R> {
    protected final MaybeSource<T> source;
    UpstreamObservable(MaybeSource<T> source) {
        this.source = source;
    }
}
