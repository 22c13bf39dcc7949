/*
 * Final class with no fields, standing for a payment response that carries no data.
 */
package com.prisalin.sdk.android.domain.model.pay;

public final class ResponsePaymentDomain {
}
