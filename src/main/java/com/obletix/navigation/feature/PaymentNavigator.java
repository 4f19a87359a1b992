/*
 * Navigation contract with one call, which takes a list of payment operators.
 */
package com.obletix.navigation.feature;

import com.obletix.payment.PaymentOperator;

import java.util.List;

public interface PaymentNavigator {

    void getPaymentOperator(List<PaymentOperator> operators);

}
