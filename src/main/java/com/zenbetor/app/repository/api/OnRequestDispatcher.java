/*
 * Supplies a request's Observable and a transform run on the io scheduler; a ResponseException
 * thrown by transform reaches onFailure unchanged.
 */
package com.zenbetor.app.repository.api;

import com.zenbetor.app.component.network.exception.ResponseException;

import io.reactivex.rxjava3.core.Observable;

public interface OnRequestDispatcher<ResponseType, ResultType> {

    Observable<ResponseType> create();

    ResultType transform(ResponseType source) throws ResponseException ;
}
