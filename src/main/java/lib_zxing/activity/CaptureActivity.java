/*
 * Screen that scans a QR code, parses a device number and key from the text and hands off to a
 * linking screen. onCreate embeds a CaptureFragment with newAnalyzeCallback, then asks for camera
 * permission, first showing an explanation dialog when needed. A text holding the marker prefix,
 * taken by onScanNewDeviceSuccess, opens LinkNewDeviceActivity; other texts, taken by
 * onAnalyzeSuccess, open LinkDeviceActivity. Both save to shared preferences under "device_num"
 * and "device_key" before opening the next screen.
 */
package lib_zxing.activity;

import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.util.LogUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.LinkDeviceActivity;
import com.galbetia.viessmanndemo.LinkNewDeviceActivity;
import com.galbetia.viessmanndemo.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.EasyPermissions;

/**描述：二维码界面
 *
 */
public class CaptureActivity extends BaseActivity {
    private CaptureFragment captureFragment;
    private boolean flag;
    private BindManager mBindManager;
    /**
     * Starts true so that below API 27 the dialog is skipped.
     */
    private boolean permissionsGranted=true;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.camera;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setVisibility(View.VISIBLE);
        logoImg.setVisibility(View.GONE);
        setDisplayHomeAsUpEnabled(false);
        /** 扫描二维码界面 */
        captureFragment = new CaptureFragment();
        /** 设置布局至扫描二维码界面 */
        int layoutId = R.layout.my_camera;
        /** 传递布局参数至CaptureFragment */
        CodeUtils.setFragmentArgs(captureFragment, layoutId);
        // The callback is set before the fragment is committed.
        captureFragment.setNewAnalyzeCallback(newAnalyzeCallback);
        /** 复制2维码界面至容器中 */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        //注册mBindManager
        mBindManager = Matrix.bindManager();
        // On API 27 and above, a dialog explains first if camera or coarse location is missing.
        // Below 27, permissionsGranted stays true and only the camera is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // checkPermission returns true only when every permission in this array is granted.
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
            };
            permissionsGranted=checkPermission(this, perms);
        }
        if (!permissionsGranted) {
            //弹出dialog
            ShowDialog();
        } else {
            requestPermission_CAMERA();

        }


    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        //版本不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The camera result is ignored; the second request shows a toast reading true only
            // when all three location and Wi-Fi permissions are granted.
            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                        }
                    });
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CHANGE_WIFI_STATE
                    )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                Toast.makeText(CaptureActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CaptureActivity.this, "拒绝权限", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
        }
    }
    /**
     * Requests only the camera, ignoring the result.
     */
    private void requestPermission_CAMERA() {
        //版本不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                        }
                    });

        }
    }

    private void ShowDialog() {

        // Confirm asks for the permissions; cancel closes the screen.
        DialogUtils.showHelpDialog(this, null,
                getString(R.string.Permission_desc1),
                getString(R.string.Permission_no),
                getString(R.string.Permission_ok),

                new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        requestPermission();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        // Leaving here returns to the previous screen without scanning.
                        finish();
                        dialog.dismiss();

                    }

                });


    }

    /**
     * Determine if a particular set of permissions has been granted.
     * 判断权限是否已经授予。
     *
     * @param context     参与的上下文。
     * @param permissions 需校验权限。
     * @return 如果所有权限均已经被授予返回`true`.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean checkPermission(CaptureActivity context, String[] permissions) {
        // True only if every listed permission is already held.
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.NewAnalyzeCallback newAnalyzeCallback = new CodeUtils.NewAnalyzeCallback() {
        @Override

        public void onScanNewDeviceSuccess(Bitmap bitmap, String result) {
            // Texts without the marker are rejected with a toast and scanning stays open.
            if (!result.contains("https://vicare.io#S")) {
                Toast.makeText(CaptureActivity.this, "二维码有误,请重新扫描", Toast.LENGTH_SHORT).show();

                return;
            }
            String SN;
            int sn_start = result.indexOf("https://vicare.io#S");
            // The marker is 19 characters, so the serial is the 16 characters after it; the text
            // must hold at least that many or substring throws.
            SN = result.substring(sn_start + 19, sn_start + 35);
            SPUtils.setShareData(CaptureActivity.this, "device_num", SN);
            String PIN;
            int pin_start = result.indexOf("WPA2:");
            // The key field is the 16 characters after "WPA2:", cut at the first "$", e.g.
            // "WPA2:abcd1234$xyz..." gives "abcd1234".
            PIN = result.substring(pin_start + 5, pin_start + 21);
            if (PIN.contains("$")) {
                int pin_utilzero = PIN.indexOf("$");
                PIN = PIN.substring(0, pin_utilzero);
            }
            SPUtils.setShareData(CaptureActivity.this, "device_key", PIN);
            LogUtil.i("new capture", "device key saved");
            Intent resultIntent = new Intent(CaptureActivity.this, LinkNewDeviceActivity.class);
            resultIntent.putExtra("jump_person_extend", "link_first");
            startActivity(resultIntent);
            // finish() after startActivity so back does not return to the scanner.
            finish();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {


            // The reverse check of onScanNewDeviceSuccess: marker texts belong to the other path.
            if (result.contains("https://vicare.io#S")) {
                Toast.makeText(CaptureActivity.this, "二维码有误,请重新扫描", Toast.LENGTH_SHORT).show();
                return;
            }
            // The serial is the first 16 characters; shorter texts make substring throw.
            String SN = result.substring(0, 16);
            SPUtils.setShareData(CaptureActivity.this, "device_num", SN);
            int symbol_count = getstrcount(result, "#");
            // The whole text is saved as the key only with exactly two "#", e.g. "A#B#C";
            // otherwise the stored key is left as it was.
            if (symbol_count == 2) {
                SPUtils.setShareData(CaptureActivity.this, "device_key", result);
            }
            LogUtil.i("old capture", "result length = " + result.length());

            Intent resultIntent = new Intent(CaptureActivity.this, LinkDeviceActivity.class
                   );
            resultIntent.putExtra("jump_person_extend", "link_first");

            startActivity(resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Reports result_type 2 with an empty string to the caller, still as RESULT_OK.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            CaptureActivity.this.setResult(RESULT_OK, resultIntent);
            CaptureActivity.this.finish();
        }
    };

    /**
     * 以下是一些辅助函数
     */

    //返回hashtag在v_result中出现的次数
    public static int getstrcount(String v_result, String hashtag) {
        // Counts one-character pieces equal to hashtag, e.g. "12#34#" with "#" gives 2; a hashtag
        // of any length other than one, or an empty text, gives 0.
        int v_len;
        int hash_num = 0;
        v_len = v_result.length();
        String v_buf[] = new String[v_len];
        for (int i = 0; i < v_len; i++) {
            v_buf[i] = v_result.substring(i, i + 1);
        }
        for (int j = 0; j < v_len; j++) {
            if (v_buf[j].equals(hashtag)) {
                hash_num++;
            }
        }
        Log.i("CaptureActivity", "symbol = " + hashtag + ",count=" + hash_num);
        return hash_num;
    }
}
