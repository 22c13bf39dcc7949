/*
 * Bundles a ResultDomain outcome with a list of bank entries. The list reference is stored and
 * returned as passed, so changes made through it are seen by every holder.
 */
package com.prisalin.sdk.android.domain.model.bank;

import com.prisalin.sdk.android.domain.model.ResultDomain;

import java.util.List;

public final class BanksDomain {

    private ResultDomain result;
    private List<BanksItemDomain> banks;

    public BanksDomain(ResultDomain result, List<BanksItemDomain> banks) {
        this.result = result;
        this.banks = banks;
    }

    public ResultDomain getResult() {
        return result;
    }

    public List<BanksItemDomain> getBanks() {
        return banks;
    }
}
