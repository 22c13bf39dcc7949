/*
 * Maps a payment response into a ResponsePurchaseDomain. It copies the result message and status,
 * the display and payment fields, and the auto-redirect flag. It also copies four redirect values,
 * which it pulls out of the optional redirect detail.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.model.pay.ResponsePurchaseDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.pay.ResponsePay;

public final class MapperPay implements Mapper<ResponsePay, ResponsePurchaseDomain> {

    @Override
    public ResponsePurchaseDomain map(ResponsePay response) {
        // These defaults apply when the response has no redirect detail: such a payment maps to an
        // empty path, text and data, and to method -1.
        String path = "";
        String text = "";
        String data = "";
        int method = -1;

        if (response.getRedirectDetail() != null) {
            path = response.getRedirectDetail().getPath();
            text = response.getRedirectDetail().getText();
            data = response.getRedirectDetail().getData();
            method = response.getRedirectDetail().getMethod();
        }

        // The nested ResultDomain takes only the message and status; its third argument is always
        // null here.
        return new ResponsePurchaseDomain(new ResultDomain(response.getResult().getMessage(), response.getResult().getStatus(), null),
                response.getStatus(),
                response.getColor(),
                response.getImageId(),
                response.getTitle(),
                response.getAmount(),
                response.getMessage(),
                response.getActivityInfo(),
                response.getPaymentResult(),
                response.getMessageImageId(),
                response.getPayInfo(),
                response.isAutoRedirect(),
                path,
                text,
                method,
                data);
    }
}
