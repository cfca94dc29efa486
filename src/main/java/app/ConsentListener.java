/*
 * Callback interface MainActivity implements to record consent withdrawal.
 */
package app;

/** Host of ConsentDialogFragment: told when the user withdraws consent to personalised ads. */
public interface ConsentListener {
    void withdrawConsent();
}
