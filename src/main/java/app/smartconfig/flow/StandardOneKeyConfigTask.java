/*
 * Runs standard one-key Wi-Fi configuration through a handle: start() gets a handle from init,
 * starts a pool thread that keeps calling loop(handle), then passes SSID, password, secret key and
 * a packed extInfo block to startWifiConfig. stop() clears running and releases the handle under
 * lock, so release never overlaps a loop call. running, handle and lock are the state shared
 * between the caller's thread and the loop thread.
 */
package app.smartconfig.flow;

import app.sdk.base.util.ThreadPool;

import com.jd.smartcloudmobilesdk.adapter.JDSmartConfig;
import com.jd.smartcloudmobilesdk.utils.JLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;

public class StandardOneKeyConfigTask extends ConfigTaskBase {
    public long handle = 0;
    public boolean running = false;
    public final Object lock = new Object();

    @Override
    public void start() {
        super.start();

        JLog.e(simpleName, "开始星河标准一键配置");

        String ssid = configParam.getWifiSSID();
        String password = configParam.getWifiPwd();
        String userData = configParam.getSecretKey();

        // The loop and stop() both treat a handle of 0 as no session, and stop() resets it to 0
        // after release.
        handle = JDSmartConfig.getInstance().init(0, 4320);
        // The loop is started before startWifiConfig, so loop(handle) is already being called when
        // configuration begins.
        startLoop();

        try {
            // extInfo is eight 32-bit little-endian integers written back to back, 32 bytes in
            // all; for example 2000 becomes D0 07 00 00.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(toBytes(35, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(5, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(2000, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(10, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(20, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(40000, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(1409460416, ByteOrder.LITTLE_ENDIAN));
            baos.write(toBytes(0, ByteOrder.LITTLE_ENDIAN));


            byte[] extInfo = baos.toByteArray();
            baos.close();
            // Each length argument is the Java string's char count.
            JDSmartConfig.getInstance().startWifiConfig(handle, ssid, ssid.length(), password, password.length(), userData, userData.length(), extInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyStarted();
    }


    @Override
    public void stop() {
        super.stop();
        JLog.e(simpleName, "停止星河标准一键配置");

        // running is cleared before taking the lock so the loop thread leaves its while test soon;
        // inside the lock it is cleared again and handle double-checked, so release runs once and
        // never during a loop call.
        running = false;
        if (handle != 0) {
            synchronized (lock) {
                running = false;
                if (handle != 0) {
                    JDSmartConfig.getInstance().release(handle);
                    handle = 0;
                }
            }
        }
        notifyStopped();
    }

    public final void startLoop() {
        // Returns without starting a second loop while one is running; the loop ends once running
        // is false or handle is 0.
        if (running) {
            return;
        }

        running = true;
        Runnable runnable = () -> {
            while (running && handle != 0) {
                synchronized (lock) {
                    // Re-checked inside the lock because stop() may have released the handle
                    // between the while test and taking the lock.
                    if (running && handle != 0) {
                        JDSmartConfig.getInstance().loop(handle);
                    }
                }
            }
        };
        ThreadPool.executor.execute(runnable);
    }

    /**
     * Splits val into 4 bytes, low byte first for little-endian and high byte first for
     * big-endian; for example 40000 (0x9C40) gives 40 9C 00 00 or 00 00 9C 40.
     */
    public final byte[] toBytes(int val, ByteOrder order) {
        byte[] buffer = new byte[4];
        if (order == ByteOrder.LITTLE_ENDIAN) {
            for (int i = 0; i < buffer.length; i++)
                buffer[i] = (byte) ((val >> (8 * i)) & 0xff);
        } else {
            for (int i = 0; i < buffer.length; i++)
                buffer[i] = (byte) ((val >> (8 * (3 - i))) & 0xff);
        }
        return buffer;
    }

}
