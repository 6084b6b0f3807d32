/*
 * Adapts request callbacks into LiveData: each stage becomes a loading, success or failed
 * RequestBody value set on the main thread, so an instance can be passed straight to
 * ClientRequest.request as its callbacks.
 */
package com.zenbetor.app.repository.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.zenbetor.app.component.network.RequestBody;
import com.zenbetor.app.component.network.exception.ResponseException;

public class ResultLiveData<T> extends MutableLiveData<RequestBody<T>> implements OnRequestCallbacks<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onLoading() {
        runValueTask(() -> super.setValue(RequestBody.loading()));
    }

    @Override
    public void onSuccess(T data) {
        runValueTask(() -> super.setValue(RequestBody.success(data)));
    }

    @Override
    public void onFailure(ResponseException e) {
        runValueTask(() -> super.setValue(RequestBody.failed(e)));
    }

    /**
     * setValue must run on the main thread, so calls from other threads are posted there. Posting
     * each setValue keeps every stage as its own value, whereas postValue could drop a loading
     * state that is overwritten before dispatch.
     */
    private void runValueTask(Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper())
            block.run();
        else
            handler.post(block);
    }
}
