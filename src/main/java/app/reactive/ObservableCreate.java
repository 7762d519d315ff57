/*
 * Adapts a MaybeSource into an Observable by subscribing the source with a CreateEmitter for each
 * Observable subscription. The emitter forwards a success value as one item followed by
 * completion, an empty completion as an empty stream, and an error unchanged. It hands itself to
 * the downstream Observer only after the upstream calls onSubscribe, so disposing downstream also
 * disposes the upstream.
 */
package app.reactive;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.DeferredScalarDisposable;

public final class ObservableCreate<T> extends Observable<T> {

    final MaybeSource<T> source;

    public ObservableCreate(MaybeSource<T> source) {
        this.source = source;
    }

    public static <T> MaybeObserver<T> wrapObserver(Observer<? super T> observer) {
        return new CreateEmitter<T>(observer);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(wrapObserver(observer));
    }

    // 把上游的结果转发给下游 Observer
    static final class CreateEmitter<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

        Disposable upstreamDisposable;

        @Override
        public void onComplete() {
            complete();
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onSuccess(T t) {
            // Emits t as the stream's only item and then completes.
            complete(t);
        }

        @Override
        public void dispose() {
            // Disposing this emitter first stops further signals from reaching downstream, and
            // then the upstream Maybe is cancelled.
            super.dispose();
            upstreamDisposable.dispose();
        }

        CreateEmitter(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream by disposing it, so downstream.onSubscribe runs
            // at most once per emitter.
            if (DisposableHelper.validate(this.upstreamDisposable, d)) {
                this.upstreamDisposable = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
