/*
 * Turns a ResponseBanks network model into a BanksDomain. Each BanksItem is copied field by field,
 * in the same order, into a BanksItemDomain, and the response's result message and status become a
 * ResultDomain.
 */
package com.prisalin.sdk.android.domain.usecase.bank;

import com.prisalin.sdk.android.domain.model.ResultDomain;
import com.prisalin.sdk.android.domain.model.bank.BanksDomain;
import com.prisalin.sdk.android.domain.model.bank.BanksItemDomain;
import com.prisalin.sdk.android.domain.usecase.Mapper;
import com.prisalin.sdk.network.model.bank.BanksItem;
import com.prisalin.sdk.network.model.bank.ResponseBanks;

import java.util.ArrayList;
import java.util.List;

public final class MapperBanks implements Mapper<ResponseBanks, BanksDomain> {

    @Override
    public BanksDomain map(ResponseBanks responseBanks) {
        List<BanksItemDomain> domainList = new ArrayList<>();
        // A null bank list throws here; an empty one yields an empty domain list.
        for (BanksItem item : responseBanks.getBanks()) {
            domainList.add(new BanksItemDomain(
                    item.getUid(),
                    item.getProfileCert(),
                    item.getCode(),
                    item.getImageId(),
                    item.getColorRange(),
                    item.getCardPrefixes(),
                    item.getXferCert(),
                    item.getName()));
        }
        // ResultDomain's third argument, which MapperHarim fills from getLevel, is left null here.
        return new BanksDomain(new ResultDomain(
                responseBanks.getResult().getMessage(),
                responseBanks.getResult().getStatus(),
                null), domainList);
    }
}
