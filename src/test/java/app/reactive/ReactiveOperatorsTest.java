/*
 * Drives the project's CallableSingle, ObservableCreate and ConsumerSingleObserver with
 * TestObserver and plain Maybe sources. It covers a value, an empty result and an error. The last
 * test replaces the global RxJava error handler, so resetPlugins restores the defaults after every
 * test.
 */
package app.reactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The project's Maybe/Observable operators: result, empty and error paths.
 */
public class ReactiveOperatorsTest {

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void callableSingleDeliversValueEmptyOrError() {
        new CallableSingle<>(() -> "v").test().assertValue("v").assertComplete();
        // A callable that returns null completes with no value instead of failing.
        new CallableSingle<String>(() -> null).test().assertNoValues().assertComplete();
        new CallableSingle<String>(() -> {
            throw new IOException("boom");
        }).test().assertError(IOException.class);
    }

    @Test
    public void observableCreateTurnsMaybeIntoOneItemStream() {
        // A Maybe with one value gives one item and then completion; an empty Maybe just
        // completes.
        ObservableCreate<Integer> observable = new ObservableCreate<>(Maybe.just(7));
        observable.test().assertValues(7).assertComplete();
        new ObservableCreate<Integer>(Maybe.empty()).test().assertNoValues().assertComplete();
    }

    @Test
    public void consumerObserverReportsFailingErrorConsumerWithTheOriginalError() {
        List<Throwable> reported = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(reported::add);
        ConsumerSingleObserver<String> observer = new ConsumerSingleObserver<>(
                v -> { },
                e -> {
                    throw new IllegalStateException("consumer");
                },
                () -> { });

        // The source error reaches the error consumer, which throws. The observer then reports
        // both errors to RxJavaPlugins as one CompositeException, with the source error first.
        Maybe.<String>error(new IOException("source")).subscribe(observer);

        // The observer counts as disposed once it has taken its terminal event.
        assertTrue(observer.isDisposed());
        assertEquals(1, reported.size());
        CompositeException composite = (CompositeException) reported.get(0);
        assertEquals(2, composite.size());
        assertTrue(composite.getExceptions().get(0) instanceof IOException);
    }
}
