/*
 * Empty interface with no methods, so implementing it requires no code.
 */
package app.billing.listener;

public interface BillingListener {
}
