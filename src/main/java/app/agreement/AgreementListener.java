/*
 * Receives the agreement dialog's outcome: onCancel on disagree, onAgree on agree.
 */
package app.agreement;

public interface AgreementListener {
    void onCancel();

    void onAgree();
}
