// Stand-in for the JD Smart Cloud SDK's AuthTokenCallback: the result of an OAuth authorisation.
package com.jd.smartcloudmobilesdk.authorize;

public interface AuthTokenCallback {
    void onSuccess(AuthToken authToken);

    void onFailure(String errorMsg);
}
