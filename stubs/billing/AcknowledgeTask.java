package billing;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

/**
 * Stand-in for the store billing library, which no registry here serves: acknowledges a purchase token with the store, off the main thread, and reports to the
 * listener on the client's handler. The int argument is the library's own, unused here.
 */
public class AcknowledgeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgeParams params;
    private final AcknowledgeResponseListener listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgeParams params, AcknowledgeResponseListener listener, int unused) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingStatus status = Store.acknowledge(params.purchaseToken);
        client.d().post(() -> listener.onAcknowledgeResult(status));
        return null;
    }
}
