package app.reactive;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;

import java.util.concurrent.Callable;

import jd.r_2;

/**
 * Runs the callable on every subscription. A null result completes empty instead of failing.
 */
public final class CallableSingle<T> extends Maybe<T> implements r_2<T> {

    final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        hd.c_2 d = hd.c_2.d();
        observer.onSubscribe(d);
        // Disposal during onSubscribe skips the callable entirely.
        if (d.isDisposed()) {
            return;
        }
        T value;
        try {
            value = callable.call();
        } catch (Throwable ex) {
            id.b_2.b(ex);
            // An error that arrives after disposal never reaches the observer.
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                ce.a.s(ex);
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

    @Override
    public T get() throws Exception {
        // Calls the callable directly: no null check, and exceptions propagate.
        return callable.call();
    }
}
