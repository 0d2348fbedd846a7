/*
 * Receives the PayResult at the end of a payment attempt.
 */
package com.zaltedex.paymax;

public interface PaymaxCallback {
    void onPayFinished(PayResult payResult);
}
