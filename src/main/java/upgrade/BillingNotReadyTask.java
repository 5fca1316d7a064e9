package upgrade;

import android.widget.Toast;

import com.example.asika.percentagecalculator.Update_to_Pro;

/**
 * Posted to the UI thread when billing isn't connected: tells the user.
 */
public class BillingNotReadyTask implements Runnable {
    private final Update_to_Pro activity;

    public BillingNotReadyTask(Update_to_Pro activity) {
        this.activity = activity;
    }

    /**
     * Toast.makeText needs a thread with a Looper, so this is posted to the UI thread rather than
     * run on a billing thread.
     */
    @Override
    public void run() {
        Toast.makeText(activity, "Billing model not ready yet, Please Try Again !!", Toast.LENGTH_SHORT).show();
    }
}
