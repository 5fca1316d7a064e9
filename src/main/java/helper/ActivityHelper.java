package helper;

import android.app.Activity;

/**
 * Built by Update_to_Pro for the activity it serves; it holds that activity.
 */
public class ActivityHelper {
    /**
     * Final, so the helper stays tied to the one activity it was built with.
     */
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
