/*
 * Builds four use cases over MockApiDigiPaySdk and runs each through UseCases.answer: ticket info,
 * saved cards, banks and a wallet purchase. Each mapped domain object is checked against AllMocks'
 * sample data. The backend is started first, since PaymentFlow requires that before any SDK class
 * is used. Every answer still comes from the fixtures.
 */
package com.prisalin.sdk.android.domain.usecase.mock;

import static com.prisalin.sdk.android.domain.usecase.UseCases.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisalin.sdk.android.PaymentFlow;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.model.bank.BanksDomain;
import com.prisalin.sdk.android.domain.model.card.CardsDomain;
import com.prisalin.sdk.android.domain.model.pay.RequestPurchaseDomain;
import com.prisalin.sdk.android.domain.model.pay.RequestTicketInfoDomain;
import com.prisalin.sdk.android.domain.model.pay.ResponsePurchaseDomain;
import com.prisalin.sdk.android.domain.model.pay.TicketInfoDomain;
import com.prisalin.sdk.android.domain.usecase.bank.MapperBanks;
import com.prisalin.sdk.android.domain.usecase.bank.MapperCards;
import com.prisalin.sdk.android.domain.usecase.bank.UseCaseBanksImpl;
import com.prisalin.sdk.android.domain.usecase.bank.UseCaseCardsImpl;
import com.prisalin.sdk.android.domain.usecase.pay.MapperPay;
import com.prisalin.sdk.android.domain.usecase.pay.MapperTicketInfo;
import com.prisalin.sdk.android.domain.usecase.pay.UseCasePayImpl;
import com.prisalin.sdk.android.domain.usecase.pay.UseCaseTicketInfoImpl;
import com.prisalin.sdk.error.ErrorHandlerRetrofit;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.queue.RetrofitQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import retrofit2.mock.NetworkBehavior;

/**
 * The SDK's own mock API: use cases built as the screens build them, over MockApiDigiPaySdk and
 * AllMocks' fixtures through retrofit-mock instead of the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MockApiDigiPaySdkTest {

    @Test
    public void useCasesAnswerWithTheFixtures() {
        PaymentFlow.backend();
        // Zero delay, zero variance and zero failure and error percentages make every mocked call
        // succeed at once, so the results depend on neither chance nor timing.
        NetworkBehavior behavior = NetworkBehavior.create();
        behavior.setDelay(0, TimeUnit.MILLISECONDS);
        behavior.setVariancePercent(0);
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        // The factory wraps the SDK's Retrofit instance with this behaviour, and AllMocks parses
        // its fixtures with the SDK's Gson. getSample supplies the API that MockApiDigiPaySdk is
        // built on.
        ApiDigiPaySdk api = new MockApiDigiPaySdk(new AllMocks(
                MockApiDigiPaySdkFactory.create(ApiFactory.getRetrofitInstance(), behavior, ApiDigiPaySdk.class),
                ApiFactory.getGsonInstance()).getSample());

        // Each use case takes the API, its mapper, the error handler and the shared RetrofitQueue,
        // whose callbacks are posted to the main looper that answer runs.
        TicketInfoDomain info = (TicketInfoDomain) answer(new UseCaseTicketInfoImpl(api, new MapperTicketInfo(),
                new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()).execute(new RequestTicketInfoDomain("test", "")));
        assertEquals(50000, info.getAmount());
        assertEquals("cert-file", info.getCertFile());
        // Empty rather than null: the fixture does send an images list.
        assertTrue(info.getImages().isEmpty());
        // -1 is the value ResponseTicketInfo keeps when no balance is sent, carried through the
        // mapping unchanged.
        assertEquals(-1, info.getWalletBalance());

        CardsDomain cards = (CardsDomain) answer(new UseCaseCardsImpl(api, new MapperCards(),
                new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()).execute("test"));
        assertEquals(3, cards.getCards().size());
        assertEquals("603799", cards.getCards().get(0).getPrefix());
        assertEquals("1399/12", cards.getCards().get(1).getExpireDate());

        BanksDomain banks = (BanksDomain) answer(new UseCaseBanksImpl(api, new MapperBanks(),
                new ErrorHandlerRetrofit(), RetrofitQueue.getInstance()).execute("test"));
        // Checking index 3 and the last entry pins the order of the banks list as well as its
        // contents.
        assertEquals("621986", banks.getBanks().get(3).getCardPrefixes().get(0));
        assertEquals("080", banks.getBanks().get(banks.getBanks().size() - 1).getCode());

        // The purchase reply goes through MapperPay. A status of 0 and no activity info are what
        // the fixture yields for a wallet payment of 50,000.
        ResponsePurchaseDomain paid = (ResponsePurchaseDomain) answer(new UseCasePayImpl(api, new MapperPay(),
                new ErrorHandlerRetrofit(), RetrofitQueue.getInstance())
                .execute(new RequestPurchaseDomain("test", "", null, "", "wallet", "")));
        assertEquals(50000, paid.getAmount());
        assertEquals(0, paid.getResult().getStatus());
        assertNull(paid.getActivityInfo());
    }
}
