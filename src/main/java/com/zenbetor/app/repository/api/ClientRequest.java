/*
 * Holds one shared Retrofit client and runs requests through it. The OkHttp client adds an
 * Authorization header from TokenDatabase unless a call is marked NoAuthorization. It turns any
 * non-200 HTTP reply into a ResponseException with a code and message parsed from the JSON body,
 * and login or token failures also send a local login-changed broadcast. Bodies that reach the
 * JSON converter are reduced by buildResultBody to a ResultBody whose code tells success from
 * failure. request() subscribes a dispatcher's Observable on a new thread, runs its transform on
 * the io scheduler and hands the outcome to OnRequestCallbacks on the main thread, disposed by an
 * AutoDispose scope.
 */
package com.zenbetor.app.repository.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zenbetor.app.component.ApplicationWrapper;
import com.zenbetor.app.component.helper.TextHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.network.RetrofitAnnotationChecker;
import com.zenbetor.app.component.network.adapter.ObserveOnMainCallAdapterFactory;
import com.zenbetor.app.component.network.annotation.NoAuthorization;
import com.zenbetor.app.component.network.annotation.NoHttpLogging;
import com.zenbetor.app.component.network.converter.JsonConverterFactory;
import com.zenbetor.app.component.network.exception.NetworkException;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.component.network.interceptor.RequestErrorInterceptor;
import com.zenbetor.app.repository.data.db.TokenDatabase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ClientRequest {

    /**
     * Header name that the request interceptor sets to the stored access token.
     */
    public static final String PARAMS_AUTHORIZATION = "Authorization";

    /**
     * Main-thread handler that executeCallback uses to move callbacks off worker threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final HttpLoggingInterceptor debugLogger = new HttpLoggingInterceptor()
            .setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * In seconds; applied to the read, write and connect timeouts of every client that httpClient
     * builds.
     */
    private static final long REQUEST_TIMEOUT = 60L;

    /**
     * Initialized during construction in field order, so httpClient() runs once here and its
     * client is shared by every service made by create(). Retrofit tries converters in
     * registration order: scalars first, then the JSON converter that wraps bodies with
     * buildResultBody.
     */
    private final Retrofit retrofit =  new Retrofit.Builder()
            .client(httpClient())
            .baseUrl(Constant.getBaseHost(0))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(new JsonConverterFactory<>(this::buildResultBody))
            .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory(Schedulers.newThread()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.newThread()))
            .build();

    /**
     * Holder class: INSTANCE is created on the first call to with(), and JVM class initialization
     * makes that happen once even across threads.
     */
    private static class Singleton {
        private static final ClientRequest INSTANCE = new ClientRequest();
    }

    public static ClientRequest with() {
        return Singleton.INSTANCE;
    }

    /**
     * Private, so with() is the only way to get an instance.
     */
    private ClientRequest() {}

    /**
     * Each call builds a new client. Application interceptors run in the order added: logging,
     * then the Authorization header, then the response check, with RequestErrorInterceptor
     * innermost. buildResponseInterceptor therefore sees the response after
     * RequestErrorInterceptor has handled it.
     */
    public OkHttpClient httpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .hostnameVerifier(buildHostnameVerifier())
                .addInterceptor(buildLoggingInterceptor())
                .addInterceptor(buildRequestInterceptor())
                .addInterceptor(buildResponseInterceptor())
                .addInterceptor(new RequestErrorInterceptor())
                .build();
    }

    /**
     * Converts a raw JSON body into a ResultBody, and the catch below turns JSON and
     * ResponseException failures into an error ResultBody instead of throwing. Code 200 or 0 is
     * success and copies data, message and count; a body without a code field reads as 0 and so
     * counts as success. For example {"code":500,"msg":"x"} ends as ResultBody(500, "x"), while
     * unparseable text ends with NetworkException.DATA_PARSE_EXCEPTION_CODE.
     */
    private ResultBody<String> buildResultBody(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if(code == 200 || code == 0) {
                String data = jsonObject.optString("data");
                ResultBody<String> resultBody = ResultBody.builder(code, msg, data);
                resultBody.setMessage(jsonObject.optString("message"));
                resultBody.count = jsonObject.optInt("count");
                return resultBody;
            }
            // A 401 body code sends the login-changed local broadcast, then still falls through to
            // an error ResultBody with code 401.
            if(code == 401) {
                Context appcontext  = ApplicationWrapper.getAppContext();
                Bundle bundle = new Bundle();
                bundle.putInt("com.android.LOGIN_CHANGED_RESULT_CODE", code);
                bundle.putString("com.android.LOGIN_CHANGED_RESULT_DESC", "登录过期,请重新登录!");
                Intent intent = new Intent("com.android.LOGIN_CHANGED_BROADCAST_ACTION");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(appcontext).sendBroadcast(intent);
            }
            // These two server message prefixes are replaced by a generic text, and code 500 is
            // kept.
            if(code == 500 && msg.startsWith("系统错误，请联系开发人员")) {
                throw ResponseException.builder(500, "请求异常，请稍后再试");
            }
            if(code == 500 && msg.startsWith("更新设备基础信息失败，具体原因")) {
                throw ResponseException.builder(500, "请求异常，请稍后再试");
            }
            throw ResponseException.builder(code, msg);
        }catch (JSONException | ResponseException e) {
            boolean isResponseException = (e instanceof ResponseException);
            int code = !isResponseException ? NetworkException.DATA_PARSE_EXCEPTION_CODE : ((ResponseException) e).getCode();
            String msg = !isResponseException ? "网络异常" : ((ResponseException) e).getMsg();
            return ResultBody.builder(code, msg);
        }
    }

    // Every host goes through the default verifier.
    private HostnameVerifier buildHostnameVerifier() {
        return (hostName, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }

    private Interceptor buildLoggingInterceptor() {
        return chain -> {
            Request request = chain.request();
            if (RetrofitAnnotationChecker.checkAnnotationByInvocation(request, NoHttpLogging.class))
                return chain.proceed(request);
            return chain.proceed(request);
        };
    }

    /**
     * Sets Authorization to the stored access token on every request whose Retrofit method lacks
     * NoAuthorization; header() replaces any existing value. The token is read per request, so a
     * token saved later applies to the next call without rebuilding the client.
     */
    private Interceptor buildRequestInterceptor() {
        return chain -> {
            Request originRequest = chain.request();
            Request.Builder builder = originRequest.newBuilder();
            if (!RetrofitAnnotationChecker.checkAnnotationByInvocation(originRequest, NoAuthorization.class)) {
                final String token = TokenDatabase.with().getAccessToken();
                builder.header(PARAMS_AUTHORIZATION, token);
            }
            Request finalRequest = builder.build();
            return chain.proceed(finalRequest);
        };
    }

    /**
     * Passes HTTP 200 through untouched; every other status ends in a thrown ResponseException, so
     * the non-200 response is not returned. The body is read once in handlerRequestError. The
     * thrown code is mostly the body's code; the HTTP status only selects the 400 and 401
     * branches.
     */
    public Interceptor buildResponseInterceptor() {
        return chain -> {
            Response originResponse = chain.proceed(chain.request());
            final int code = originResponse.code();
            if(code == 200)
                return originResponse;

            Pair<Integer, String> result = handlerRequestError(chain.request().url(), originResponse.body());

            // A 400 whose message starts with this prefix maps to code -8.
            if(code == 400 && result.second.startsWith("该设备不存在")) {
                throw ResponseException.builder(-8, "该设备不存在");
            }

            // Checks run in order, and the first throw wins. Token messages only broadcast and
            // continue, and a missing-account message gives -2. A message with the Unauthorized
            // prefix and colon gives -4 with the text after the colon, e.g. prefix plus "abc"
            // throws -4 "abc". An empty or "null" remainder falls to the final throw with the
            // body's code and message.
            if(code == 401) {
                if(result.second.startsWith("无权访问(Unauthorized):解密Token中的公共信息") || result.second.startsWith("解密Token中的公共信息出现JWTDecodeException异常") || result.second.toLowerCase().contains("token"))
                    showTokenExpiresAlertDialog(result.first);
                if(result.second.startsWith("无权访问(Unauthorized):该帐号不存在"))
                    throw ResponseException.builder(-2, "该帐号不存在，请核实后重试");
                if(result.second.startsWith("无权访问(Unauthorized)")) {
                    String prefixText  = String.format("%s:", "无权访问(Unauthorized)");
                    if(result.second.startsWith(prefixText)) {
                        String desc = result.second.substring(prefixText.length());
                        if(TextHelper.isNotEmpty(desc) && !desc.toLowerCase(Locale.getDefault()).equals("null"))
                            throw ResponseException.builder(-4, desc);
                    }
                }
                throw ResponseException.builder(result.first, result.second);
            }

            // For other statuses, desc keeps this generic text only when the body message is
            // empty.
            String desc = "请求异常，请稍后再试";
            if(result.first == 500 && result.second.startsWith("系统错误，请联系开发人员"))
                throw ResponseException.builder(result.first, "请求异常，请稍后再试");

            if(result.first == 500 && result.second.startsWith("更新设备基础信息失败，具体原因"))
                throw ResponseException.builder(result.first, "请求异常，请稍后再试");

            if(TextHelper.isNotEmpty(result.second))
                desc = result.second;
            // Token-related messages trigger the login-changed broadcast before the exception is
            // thrown.
            if(desc.startsWith("无权访问(Unauthorized):解密Token中的公共信息") || result.second.startsWith("解密Token中的公共信息出现JWTDecodeException异常") || desc.toLowerCase().contains("token"))
                showTokenExpiresAlertDialog(result.first);

            throw ResponseException.builder(result.first, desc);
        };
    }

    /**
     * Reads the error body into a (code, msg) pair and logs it with the request URL. Missing
     * fields give 0 and an empty string. An empty body makes the JSONObject constructor throw, as
     * does invalid JSON, and read or parse failures yield (-1, generic text).
     */
    private Pair<Integer, String> handlerRequestError(HttpUrl originRequestUrl, ResponseBody responseBody) {
        try {
            String responseString = "";
            if(responseBody != null) {
                responseString = responseBody.string();
            }
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");

            if (originRequestUrl != null) {
                String text = "%s\tcode:%s\tmsg:%s";
                String log = String.format(Locale.getDefault(), text, originRequestUrl.url()+"", code, msg);
                LoggerKt.logE(log);
            }

            return Pair.create(code, msg);
        }catch (IOException | JSONException e) {
            return Pair.create(-1, "请求异常，请稍后再试");
        }
    }

    /**
     * Only sends the login-changed local broadcast carrying the code; what is shown is left to its
     * receivers.
     */
    private void showTokenExpiresAlertDialog(int code) {
        Context appcontext  = ApplicationWrapper.getAppContext();
        Bundle bundle = new Bundle();
        bundle.putInt("com.android.LOGIN_CHANGED_RESULT_CODE", code);
        bundle.putString("com.android.LOGIN_CHANGED_RESULT_DESC", "登录过期，请重新登录!");
        Intent intent = new Intent("com.android.LOGIN_CHANGED_BROADCAST_ACTION");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(appcontext).sendBroadcast(intent);
    }

    /**
     * Returns a Retrofit proxy for a service interface, which shares the client and converters
     * above.
     */
    public <T> T create(Class<T> kClass) {
        return retrofit.create(kClass);
    }

    /**
     * With the UNBOUND scope, the subscription is not disposed by any lifecycle.
     */
    public <ResponseType, ResultType> void request(OnRequestDispatcher<ResponseType, ResultType> dispatcher, OnRequestCallbacks<ResultType> callbacks) {
        request(AndroidLifecycleScopeProvider.UNBOUND, dispatcher, callbacks);
    }

    /**
     * Disposed at the lifecycle event that matches the owner's current state, e.g. ON_DESTROY when
     * subscribed after ON_CREATE.
     */
    public <ResponseType, ResultType> void request(LifecycleOwner source, OnRequestDispatcher<ResponseType, ResultType> dispatcher, OnRequestCallbacks<ResultType> callbacks) {
        request(AndroidLifecycleScopeProvider.from(source), dispatcher, callbacks);
    }

    /**
     * Disposed when the owner reaches the given event.
     */
    public <ResponseType, ResultType> void request(LifecycleOwner source, Lifecycle.Event event, OnRequestDispatcher<ResponseType, ResultType> dispatcher, OnRequestCallbacks<ResultType> callbacks) {
        request(AndroidLifecycleScopeProvider.from(source, event), dispatcher, callbacks);
    }

    /**
     * dispatcher must be non-null. callbacks may be null, which still runs the request but reports
     * nothing. onLoading fires before subscribing; then create() runs on a new thread, transform
     * on the io scheduler, and results on the main thread. Once the scope disposes the
     * subscription, no further callback fires.
     */
    public <ResponseType, ResultType> void request(ScopeProvider provider, OnRequestDispatcher<ResponseType, ResultType> dispatcher, OnRequestCallbacks<ResultType> callbacks) {
        if (null != callbacks)
           executeCallback(callbacks::onLoading);

        dispatcher.create()
                .subscribeOn(Schedulers.newThread()) //指定被观察者线程
                .observeOn(Schedulers.io())
                .map(dispatcher::transform)
                .observeOn(AndroidSchedulers.mainThread()) //指定观察者的线程
                .to(AutoDispose.autoDisposable(provider))
                .subscribe(data -> {
                    if (null != callbacks)
                        executeCallback(() -> callbacks.onSuccess(data));
                }, error -> {
                    if (null != callbacks) {
                        // A ResponseException, including one thrown by transform or the response
                        // interceptor, passes through unchanged. Other errors become code -101
                        // with their message, or a fallback text when that message is null.
                        if(error instanceof ResponseException)
                            executeCallback(() -> callbacks.onFailure((ResponseException) error));
                        else{
                            final ResponseException exception = ResponseException.builder(-101, error.getMessage() == null ? "网络异常" : error.getMessage());
                            executeCallback(() -> callbacks.onFailure(exception));
                        }
                    }
                });
    }

    /**
     * Runs block at once on the main thread, otherwise posts it there. onLoading can be called
     * from any thread, while success and failure already arrive on the main thread and so run
     * synchronously.
     */
    private void executeCallback(Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper())
            block.run();
        else
            handler.post(block);
    }

}
