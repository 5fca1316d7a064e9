package upgrade;

import android.preference.PreferenceManager;
import android.widget.Toast;

import billing.AcknowledgeResponseListener;
import billing.BillingStatus;

import com.example.asika.percentagecalculator.Update_to_Pro;

/**
 * The end of a purchase: on success the ads-removal purchase is recorded in the default
 * SharedPreferences; either way the user is told.
 */
public class AcknowledgeListener implements AcknowledgeResponseListener {
    /** The default SharedPreferences key that is true once ads removal is bought. */
    public static final String ADS_REMOVED = "adsRemoved";

    private final Update_to_Pro activity;

    public AcknowledgeListener(Update_to_Pro activity) {
        this.activity = activity;
    }

    /**
     * Runs on the billing client's handler, where the Toast can be shown.
     */
    @Override
    public void onAcknowledgeResult(BillingStatus status) {
        // A failure never clears the flag, so an earlier purchase stays recorded.
        if (status.responseCode == Update_to_Pro.NO_ERROR_CODE) {
            // apply() updates the in-memory value at once and writes to disk later.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(ADS_REMOVED, true).apply();
            Toast.makeText(activity, "Purchase complete: ads are removed", Toast.LENGTH_SHORT).show();
        } else {
            // The code is shown to the user, for example "(8)" for a token the store never issued.
            Toast.makeText(activity, "Purchase not completed (" + status.responseCode + "), Please Try Again !!", Toast.LENGTH_SHORT).show();
        }
    }
}
