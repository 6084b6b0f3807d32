/*
 * Delivers each value set after an observer subscribed once to that observer, and no earlier
 * value. Each registered observer is wrapped in an ObserverWrapper kept in the observers set, and
 * setValue marks every wrapper pending before LiveData dispatches. The set lets removeObserver
 * accept either the wrapper or the raw observer. observe and observeForever ignore an observer
 * that is already registered.
 */
package com.zenbetor.app.component.arch;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;

public class LiveEvent<T> extends MediatorLiveData<T> {

    private final ArraySet<ObserverWrapper<? super T>> observers = new ArraySet<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {

        // Comparison is by identity, so registering the same observer again, even with another
        // owner, returns without adding a second wrapper.
        for (ObserverWrapper<? super T> existingObserver : observers) {
            if (existingObserver.observer == observer) {
                return;
            }
        }

        ObserverWrapper<? super T> observerWrapper = new ObserverWrapper<>(observer);
        observers.add(observerWrapper);
        super.observe(owner, observerWrapper);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {

        for (ObserverWrapper<? super T> existingObserver : observers) {
            if (existingObserver.observer == observer) {
                return;
            }
        }

        ObserverWrapper<? super T> observerWrapper = new ObserverWrapper<>(observer);
        observers.add(observerWrapper);
        super.observeForever(observerWrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {

        // LiveData removes a lifecycle-bound observer by passing the registered wrapper when its
        // owner is destroyed, so this branch keeps the set in step with LiveData.
        if (observer instanceof ObserverWrapper) {
            if (observers.remove(observer)) {
                super.removeObserver(observer);
                return;
            }
        }

        // For a raw observer, find the wrapper holding it; break is enough because observe and
        // observeForever allow at most one wrapper per observer.
        Iterator<ObserverWrapper<? super T>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            ObserverWrapper<? super T> existingObserver = iterator.next();
            if (existingObserver.observer == observer) {
                iterator.remove();
                super.removeObserver(existingObserver);
                break;
            }
        }
    }

    @Override
    public void setValue(T value) {
        // Marking must come before super.setValue, which dispatches at once to active observers
        // and would find unmarked wrappers dropping the value. Inactive wrappers stay pending and
        // get the latest value when they become active.
        for (ObserverWrapper<? super T> existingObserver : observers) {
            existingObserver.newValue();
        }
        super.setValue(value);
    }

    /**
     * Passes a value on only after newValue marked it pending, so each value reaches each
     * observer once and a re-subscribing observer gets no stale value.
     */
    static class ObserverWrapper<T> implements Observer<T> {

        final Observer<T> observer;
        private boolean pending = false;

        ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            if (pending) {
                pending = false;
                observer.onChanged(t);
            }
        }

        void newValue() {
            pending = true;
        }
    }
}
