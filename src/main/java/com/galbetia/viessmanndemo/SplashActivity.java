/*
 * Shows a full-screen splash, checks the device for root access and, if root is found, asks the
 * user whether to go on or ends the process. After a delay it routes the user: to LoginActivity
 * unless the "userAgree" flag is set, the Matrix account manager reports a login, saved
 * credentials exist and a fresh login POST returns code "200". On that success it starts a
 * background user-info fetch that stores "localUserId", then opens MainActivity. Every routing
 * branch calls finish() after starting the next screen, so the splash does not stay in the back
 * stack.
 */
package com.galbetia.viessmanndemo;

import galbetia.matrix.app.Matrix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galbetia.model.LocalUserInfo;
import com.galbetia.model.LoginInfo;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.DataOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tool.L;

public class SplashActivity extends AppCompatActivity {
    /**
     * Wait before routing, in milliseconds; 1000 by default and lowered to 500 once the user
     * confirms the root warning.
     */
    private long delay = 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the title and fullscreen
        // flags are applied ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
    }

    private void initView() {
        // Runs on the main thread; when no su file is found, excuteSu waits for a spawned process,
        // so the splash can pause until that process ends.
        if (getRootAhth()) {
            DialogUtils.showDialog(SplashActivity.this, getResources().getString(R.string.warn), new DialogUtils.OnDialogClick() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    delay = 500L;
                    // Confirming keeps the app running, with a 500 ms wait instead of 1000 ms.
                    onSplashFinished(delay);
                }

                @Override
                public void onCancel(Dialog dialog) {
                    // Cancelling finishes the activity and then ends the whole process with
                    // System.exit(0).
                    dialog.dismiss();
                    finish();
                    System.exit(0);
                }
            });

        } else {
            onSplashFinished(delay);
        }
    }

    // 延时后进入应用
    private void onSplashFinished(long delay) {
        // A Handler built without a Looper binds to the calling thread's looper, here the main
        // thread, so run() can start activities directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing "userAgree" flag reads as false, which sends the user to LoginActivity
                // whatever the login state.
                if (!SPUtils.getBooleanShareData(SplashActivity.this, "userAgree", false)) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                } else {
                    L.e("+" + Matrix.accountManager().isLogin());
                    if (Matrix.accountManager().isLogin()) { //已登录
                        String userName = SPUtils.getShareData(SplashActivity.this, "userName");
                        String passWord = SPUtils.getShareData(SplashActivity.this, "passWord");
                        // Being logged in is not enough: both saved fields must be non-empty, or
                        // the user goes back to LoginActivity.
                        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            //登录
                            Map<String, String> params = new HashMap<>();
                            params.put("phonenumber", userName);
                            params.put("password", passWord);
                            //转换为json
                            Gson gson = new Gson();
                            // Credentials are sent as a JSON object with keys phonenumber and
                            // password.
                            String json = gson.toJson(params);
                            MyOkHttpUtils.get()
                                    .loginPost(MyUrlUtils.getFullURL("user/login"), json, new MyOkHttpUtils.CallBack<LoginInfo>() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                            finish();
                                        }

                                        @Override
                                        public void onResponse(LoginInfo response) {
                                                // Only code "200" counts as success; any other code,
                                                // like a network failure, falls back to
                                                // LoginActivity. The user-info request is not
                                                // awaited: MainActivity opens at once, and
                                                // "localUserId" is written whenever that response
                                                // arrives.
                                                if ("200".equals(response.code)) {
                                                    getLocalUserId(userName, passWord);
                                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                                    finish();
                                                } else {
                                                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                                    finish();
                                                }
                                        }
                                    });
                        }
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                }

            }
        }, delay);
    }

    /**
     * Requests user/info with a GET and stores response.data.userId as a string under
     * "localUserId"; failures are ignored, so any earlier stored value stays.
     */
    private void getLocalUserId(final String userName, String passWord) {
        Map<String, String> params = new HashMap<>();
        params.put("phonenumber", userName);
        params.put("password", passWord);
        MyOkHttpUtils.get().get(MyUrlUtils.getFullURL("user/info"), new MyOkHttpUtils.CallBack<LocalUserInfo>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(LocalUserInfo response) {
                SPUtils.setShareData(SplashActivity.this, "localUserId", String.valueOf(response.data.userId));
            }
        });
    }

    // 为推送绑定用户别名
    private void PushStart(String useId) {
        // Registers the id as an alias of type "galbetia"; only success is logged.
        PushAgent.getInstance(this).addAlias(useId, "galbetia", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (b) {
                    Log.i("wcvip", "有梦推送绑定用户成功");
                }
            }
        });
    }

    //Root
    public synchronized boolean getRootAhth() {
        // Short-circuit order means the su process is only spawned when no su file was found in
        // the listed directories.
        return checkRootPathSU() || excuteSu();
    }

    //检查常见目录下是否存在su
    public static boolean checkRootPathSU() {
        File f = null;
        // Each directory is joined with "su", e.g. "/system/xbin/su"; the first path that exists
        // returns true.
        final String kSuSearchPaths[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                f = new File(kSuSearchPaths[i] + "su");
                if (f != null && f.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //通过执行exec("su")
    private boolean excuteSu() {
        Process process = null;
        DataOutputStream os = null;
        try {
            // exec throws an IOException when no su program can be run, which lands in the catch
            // and yields false.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Sending "exit" ends the su shell, so waitFor returns; without it the shell would
            // keep waiting for input. Exit code 0 means the shell started and ended normally,
            // which is read as root.
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.i("SplashActivity", "error" + e);
            return false;
        } finally {
            // Cleanup runs on every path, closing the input stream and destroying the process.
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
