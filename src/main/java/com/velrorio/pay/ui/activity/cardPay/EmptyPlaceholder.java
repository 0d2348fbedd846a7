/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.velrorio.pay.ui.activity.cardPay;

class EmptyPlaceholder {
}
