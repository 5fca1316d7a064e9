package billingutil;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the store billing library, which no registry here serves: its logging and reading of the store's answers.
 */
public final class BillingLog {
    /** Read by the buy flow; the stand-in has no setting behind it. */
    public static int configValue;

    private BillingLog() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warnWithCause(String tag, String msg, Throwable cause) {
        Log.w(tag, msg, cause);
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
