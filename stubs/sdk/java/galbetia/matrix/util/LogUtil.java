// Stand-in for the galbetia.matrix cloud SDK's LogUtil: SDK-tagged logging.
package galbetia.matrix.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
