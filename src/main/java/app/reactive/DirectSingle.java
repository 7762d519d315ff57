/*
 * A pass-through Maybe that subscribes each observer straight to the wrapped source without adding
 * any logic.
 */
package app.reactive;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

public final class DirectSingle<T> extends UpstreamObservable<T, T> {
    public DirectSingle(MaybeSource<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

}
