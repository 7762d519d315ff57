/*
 * A Maybe that runs its Callable once per subscription and maps the outcome to a signal: a
 * non-null result becomes onSuccess, null becomes onComplete, and a thrown exception becomes
 * onError. Because it also implements Supplier, get() runs the same Callable directly without
 * subscribing.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class CallableSingle<T> extends Maybe<T> implements Supplier<T> {

    final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        // The observer may dispose this handle inside onSubscribe, so it is checked before the
        // Callable runs at all.
        Disposable d = Disposable.empty();
        observer.onSubscribe(d);
        if (d.isDisposed()) {
            return;
        }
        T value;
        try {
            value = callable.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // A disposed observer must receive no further signals, so a late error is routed to
            // the global RxJavaPlugins handler instead of being lost.
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
            return;
        }
        if (!d.isDisposed()) {
            if (value == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(value);
            }
        }
    }

    /**
     * Invokes the Callable again on each call and lets its exception propagate to the caller.
     */
    @Override
    public T get() throws Exception {
        return callable.call();
    }
}
