package billing;

/**
 * Stand-in for the store billing library, which no registry here serves: answered by an acknowledgement.
 */
public interface AcknowledgeResponseListener {
    void onAcknowledgeResult(BillingStatus status);
}
