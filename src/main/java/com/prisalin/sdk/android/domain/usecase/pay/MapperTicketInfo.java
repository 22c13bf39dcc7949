/*
 * Maps ticket information from the network model into a TicketInfoDomain. It turns the two image
 * lists into indexed ImageDomain lists and copies the result, amount, cert file and wallet
 * balance.
 */
package com.prisalin.sdk.android.domain.usecase.pay;

import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.model.pay.ImageDomain;
import com.prisalin.sdk.android.domain.model.pay.TicketInfoDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.pay.ResponseTicketInfo;

import java.util.ArrayList;

public final class MapperTicketInfo implements Mapper<ResponseTicketInfo, TicketInfoDomain> {

    @Override
    public TicketInfoDomain map(ResponseTicketInfo response) {
        // Each image is paired with its position in the list, so images [a, b] become
        // ImageDomain(0, a) and ImageDomain(1, b).
        ArrayList<ImageDomain> imageDomains = new ArrayList<>();
        ArrayList<ImageDomain> ipgImages = new ArrayList<>();
        for (int i = 0; i < response.getImages().size(); i++) {
            imageDomains.add(new ImageDomain(i, response.getImages().get(i)));
        }
        // A missing IPG image list yields an empty list rather than null, and the indices start
        // again at 0 for this list.
        if (response.getIpgImages() != null) {
            for (int i = 0; i < response.getIpgImages().size(); i++) {
                ipgImages.add(new ImageDomain(i, response.getIpgImages().get(i)));
            }
        }
        return new TicketInfoDomain(new ResultDomain(response.getResult().getMessage(), response.getResult().getStatus(), null), response.getAmount(),
                response.getCertFile(), imageDomains, response.getWalletBalance(), ipgImages);
    }
}
