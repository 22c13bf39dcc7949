/*
 * Stands in for the SDK's API interface by forwarding its endpoints to the matching MockData
 * getters, each of which builds a canned Retrofit call. Most endpoints drop their arguments and
 * let MockData use the ticket and request bodies it was built with. The requestOtp, verifyOtp,
 * login and harim endpoints pass their arguments on. Two static helpers build the same sample
 * device, one as the domain model and one as the network model.
 */
package com.prisalin.sdk.android.domain.usecase.mock;

import com.prisalin.sdk.android.domain.model.DeviceDomain;
import com.prisalin.sdk.network.ApiDigiPaySdk;
import com.prisalin.sdk.network.model.Device;
import com.prisalin.sdk.network.model.RequestDeviceInquiry;
import com.prisalin.sdk.network.model.RequestLogin;
import com.prisalin.sdk.network.model.RequestTac;
import com.prisalin.sdk.network.model.RequestVerifyDevice;
import com.prisalin.sdk.network.model.RequestVerifyOtp;
import com.prisalin.sdk.network.model.ResponseDeviceInquiry;
import com.prisalin.sdk.network.model.ResponseLogin;
import com.prisalin.sdk.network.model.ResponseOtp;
import com.prisalin.sdk.network.model.ResponseSendSms;
import com.prisalin.sdk.network.model.ResponseTac;
import com.prisalin.sdk.network.model.ResponseTacAccept;
import com.prisalin.sdk.network.model.ResponseVerifyDevice;
import com.prisalin.sdk.network.model.ResponseVerifyOtp;
import com.prisalin.sdk.network.model.bank.ResponseBanks;
import com.prisalin.sdk.network.model.card.ResponseCard;
import com.prisalin.sdk.network.model.harim.cert.ResponseHarimCert;
import com.prisalin.sdk.network.model.harim.otp.RequestDynamicPin;
import com.prisalin.sdk.network.model.harim.otp.ResponseDynamicPin;
import com.prisalin.sdk.network.model.pay.RequestPay;
import com.prisalin.sdk.network.model.pay.ResponsePay;
import com.prisalin.sdk.network.model.pay.ResponseTicketInfo;

import retrofit2.Call;

public class MockApiDigiPaySdk implements ApiDigiPaySdk {
    /**
     * Source of every canned response; whether a call succeeds or fails is decided inside MockData
     * by its showError flag, not here.
     */
    private MockData mockResponses;

    public MockApiDigiPaySdk(MockData mockResponses) {
        this.mockResponses = mockResponses;
    }

    /**
     * Uses the same nine constructor values, in the same order, as getMockDevice; keep the two in
     * step when changing either one.
     */
    public static DeviceDomain getMockDeviceDomain() {
        return new DeviceDomain("Google" , "1.0" ,"1.0","9.0","Pixel XL","Android","test-test","1920x1080","Google");
    }

    public static Device getMockDevice() {
        return new Device("Google" , "1.0" ,"1.0","9.0","Pixel XL","Android","test-test","1920x1080","Google");
    }

    @Override
    public Call<ResponseTac> tac(String ticket, RequestTac body) {
        // The ticket and body are ignored here; MockData replays the ticket and RequestTac it was
        // constructed with.
        return mockResponses.getResponseTac();
    }

    @Override
    public Call<ResponseTacAccept> tacAccept(String ticket) {
        return mockResponses.getResponseTacAccept();
    }

    @Override
    public Call<ResponseDeviceInquiry> deviceInquery(String ticket, RequestDeviceInquiry body) {
        return mockResponses.getResponseDeviceInquiry();
    }

    @Override
    public Call<ResponseSendSms> sendSms(String ticket) {
        return mockResponses.getResponseSms();
    }

    @Override
    public Call<ResponseVerifyDevice> verifyDevice(String ticket, RequestVerifyDevice requestVerifyDevice) {
        return mockResponses.getResponseVerifyDevice();
    }

    @Override
    public Call<ResponseBanks> banks(String ticket) {
        return mockResponses.getResponseBanks();
    }

    @Override
    public Call<ResponseCard> cards(String ticket) {
        return mockResponses.getResponseCard();
    }

    @Override
    public Call<ResponseTicketInfo> ticketInfo(String url, String ticket) {
        // Neither the url nor the ticket is forwarded; MockData passes its own stored ticket into
        // both parameters.
        return mockResponses.getTicketInfoResponse();
    }

    @Override
    public Call<ResponsePay> pay(String url, RequestPay body, String ticket) {
        // The url, body and ticket are all dropped; MockData calls pay with an empty url and its
        // stored purchase request.
        return mockResponses.getPayResponse();
    }

    @Override
    public Call<String> certFile(String ticket, String certFile) {
        return mockResponses.getCertFileResponse();
    }

    @Override
    public Call<ResponseOtp> requestOtp(String ticket) {
        // Unlike the TAC, device, SMS and payment endpoints, this one forwards the caller's ticket
        // to MockData.
        return mockResponses.getRequestOtpResponse(ticket);
    }

    @Override
    public Call<ResponseVerifyOtp> verifyOtp(RequestVerifyOtp requestVerifyOtp, String ticket) {
        return mockResponses.getVerifyOtpResponse(requestVerifyOtp, ticket);
    }

    @Override
    public Call<ResponseLogin> login(RequestLogin requestLogin, String ticket) {
        // The request and ticket are forwarded unchanged, but the response body MockData returns
        // does not depend on either of them.
        return mockResponses.getLoginResponse(requestLogin, ticket);
    }

    @Override
    public Call<ResponseDynamicPin> harim(RequestDynamicPin requestDynamicPin, String ticket) {
        return mockResponses.getHarim(requestDynamicPin, ticket);
    }

    @Override
    public Call<ResponseHarimCert> harimCert(String ticket) {
        return null;
    }
}
