// Stand-in for the galbetia.matrix cloud SDK's transport: form calls to the cloud at the setting app.cloud.host, the signed-in account kept in preferences.
package galbetia.matrix;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Every call runs on a worker thread; its callback runs on the main thread. */
public final class MatrixCloud {

    /** The blocking part of an SDK call; a thrown MatrixError fails the call. */
    public interface Work<T> {
        T run() throws Exception;
    }

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MatrixCloud() {
    }

    static String host() {
        String host = System.getProperty("app.cloud.host", "http://localhost:8080/");
        return host.endsWith("/") ? host : host + "/";
    }

    private static SharedPreferences prefs() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("matrix_sdk", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static String account(String key) {
        return prefs().getString(key, "");
    }

    public static void saveAccount(String token, long userId, String phone) {
        prefs().edit().putString("token", token).putString("userId", String.valueOf(userId)).putString("phone", phone).apply();
    }

    public static void clearAccount() {
        prefs().edit().clear().apply();
    }

    /** One blocking call: POST form when form is non-null, else GET. The answer's code is checked by the caller's reader. */
    public static JSONObject call(String path, Map<String, ?> form) throws MatrixError {
        Request.Builder b = new Request.Builder().url(host() + path);
        String token = account("token");
        if (!token.isEmpty()) b.header("Authorization", token);
        if (form != null) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, ?> e : form.entrySet()) fb.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            b.post(fb.build());
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            if (!r.isSuccessful()) throw new MatrixError(3017, "http error " + r.code());
            JSONObject o = new JSONObject(r.body().string());
            if (o.optInt("code", -1) == 401) throw new MatrixError(3014, o.optString("msg", "签名已失效"));
            return o;
        } catch (IOException e) {
            throw new MatrixError(3013, "网络异常: " + e.getMessage());
        } catch (org.json.JSONException e) {
            throw new MatrixError(3018, "服务错误: " + e.getMessage());
        }
    }

    /** The matrix/* envelope: code 0 is success, any other code is the SDK error code. */
    public static JSONObject matrix(String path, Map<String, ?> form) throws MatrixError {
        JSONObject o = call(path, form);
        int code = o.optInt("code", 3018);
        if (code != 0) throw new MatrixError(code, o.optString("msg"));
        return o;
    }

    public static <T> void async(final MatrixCallback<T> callback, final Work<T> work) {
        WORKER.execute(() -> {
            T value;
            try {
                value = work.run();
            } catch (MatrixError e) {
                if (callback != null) MAIN.post(() -> callback.error(e));
                return;
            } catch (Exception e) {
                MatrixError err = new MatrixError(3000, "系统内部错误: " + e.getMessage());
                if (callback != null) MAIN.post(() -> callback.error(err));
                return;
            }
            if (callback != null) MAIN.post(() -> callback.success(value));
        });
    }
}
