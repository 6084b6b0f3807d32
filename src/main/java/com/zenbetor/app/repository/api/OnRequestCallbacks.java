/*
 * Receives a request's stages from ClientRequest.request on the main thread; only onSuccess must
 * be implemented.
 */
package com.zenbetor.app.repository.api;

import com.zenbetor.app.component.network.exception.ResponseException;

public interface OnRequestCallbacks<T> {

    default void onLoading() {}

    void onSuccess(T data);

    default void onFailure(ResponseException e) {}
}
