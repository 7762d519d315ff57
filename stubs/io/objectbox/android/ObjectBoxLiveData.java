package io.objectbox.android;

import androidx.lifecycle.LiveData;

import io.objectbox.query.Query;

import java.util.List;

/**
 * Part of the ObjectBox stand-in (see BoxStore): a query's results as LiveData. While observed,
 * it posts the results when it becomes active and again after each transaction that changes the
 * queried box.
 */
public class ObjectBoxLiveData<T> extends LiveData<List<T>> {
    private final Query<T> query;
    private final Runnable publish;

    public ObjectBoxLiveData(Query<T> query) {
        this.query = query;
        this.publish = () -> postValue(query.find());
    }

    @Override
    protected void onActive() {
        query.internalObserve(publish, true);
        publish.run();
    }

    @Override
    protected void onInactive() {
        query.internalObserve(publish, false);
    }
}
