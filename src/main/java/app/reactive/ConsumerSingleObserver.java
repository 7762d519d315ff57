package app.reactive;

import io.reactivex.rxjava3.core.MaybeObserver;

import java.util.concurrent.atomic.AtomicReference;

import jd.g_2;

/**
 * Holds the upstream handle in itself and delivers at most one of the three callbacks, each after
 * storing DISPOSED.
 */
public final class ConsumerSingleObserver<T> extends AtomicReference<hd.c_2>
        implements MaybeObserver<T>, hd.c_2 {

    final g_2<? super T> onSuccessConsumer;

    final g_2<? super Throwable> onErrorConsumer;

    final jd.a onCompleteAction;

    public ConsumerSingleObserver(g_2<? super T> onSuccessConsumer, g_2<? super Throwable> onErrorConsumer
            , jd.a onCompleteAction) {
        this.onSuccessConsumer = onSuccessConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
    }

    @Override
    public void onComplete() {
        // Stored before the callback runs, so isDisposed is already true inside it.
        lazySet(kd.c_2.DISPOSED);
        try {
            onCompleteAction.run();
        } catch (Throwable ex) {
            id.b_2.b(ex);
            ce.a.s(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(kd.c_2.DISPOSED);
        try {
            onErrorConsumer.accept(e);
        } catch (Throwable ex) {
            id.b_2.b(ex);
            // The original error and the consumer's failure travel on together.
            ce.a.s(new id.a(e, ex));
        }
    }

    @Override
    public void onSuccess(T t) {
        lazySet(kd.c_2.DISPOSED);
        try {
            onSuccessConsumer.accept(t);
        } catch (Throwable ex) {
            id.b_2.b(ex);
            ce.a.s(ex);
        }
    }

    @Override
    public void dispose() {
        kd.c_2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return kd.c_2.isDisposed(get());
    }

    @Override
    public void onSubscribe(hd.c_2 d) {
        kd.c_2.setOnce(this, d);
    }
}
