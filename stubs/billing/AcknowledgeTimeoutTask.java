package billing;

/**
 * Stand-in for the store billing library, which no registry here serves: reports a time-out to an acknowledgement's listener. The int argument is the library's
 * own, unused here.
 */
public class AcknowledgeTimeoutTask implements Runnable {
    private final AcknowledgeResponseListener listener;

    public AcknowledgeTimeoutTask(AcknowledgeResponseListener listener, int unused) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResult(BillingStatuses.timedOut);
    }
}
