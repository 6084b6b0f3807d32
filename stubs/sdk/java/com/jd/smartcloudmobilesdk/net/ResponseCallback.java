// Stand-in for the JD Smart Cloud SDK's ResponseCallback: the callbacks of one NetManager request, on the main thread.
package com.jd.smartcloudmobilesdk.net;

public class ResponseCallback {
    public void onStart() {
    }

    public void onSuccess(String response) {
    }

    public void onFailure(String response) {
    }

    public void onFinish() {
    }
}
