/*
 * A MaybeObserver that sends each terminal signal to one supplied callback: the success consumer,
 * the error consumer or the complete action. It keeps the upstream Disposable in itself as an
 * AtomicReference, so dispose() and isDisposed() act on that upstream. Each terminal method first
 * marks the reference DISPOSED and then runs its callback. If a callback throws a non-fatal
 * exception, it goes to RxJavaPlugins.onError rather than back to the source.
 */
package app.reactive;

import io.reactivex.rxjava3.core.MaybeObserver;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable>
        implements MaybeObserver<T>, Disposable {

    final Consumer<? super T> onSuccessConsumer;

    final Consumer<? super Throwable> onErrorConsumer;

    final Action onCompleteAction;

    public ConsumerSingleObserver(Consumer<? super T> onSuccessConsumer, Consumer<? super Throwable> onErrorConsumer
            , Action onCompleteAction) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public void onComplete() {
        // Marking the observer disposed before the callback runs means isDisposed() already
        // reports true inside the callback and after it.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onCompleteAction.run();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Both the original error and the callback's own failure are wrapped together, so
            // neither is dropped.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void onSuccess(T t) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccessConsumer.accept(t);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    /**
     * Swaps in DISPOSED and disposes whatever upstream Disposable was stored before.
     */
    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    /**
     * setOnce keeps only the first Disposable. A later one, or one that arrives after dispose(),
     * is disposed instead of being stored.
     */
    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }
}
