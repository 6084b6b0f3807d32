/*
 * Holds the LifecycleOwner given at construction, which subclasses such as AuthRepository pass to
 * each ClientRequest request.
 */
package com.zenbetor.app.repository;

import androidx.lifecycle.LifecycleOwner;

public class BaseRepository {

    public LifecycleOwner lifecycleOwner;

    public BaseRepository(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
