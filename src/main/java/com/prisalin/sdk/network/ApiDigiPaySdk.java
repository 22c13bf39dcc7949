/*
 * Declares the payment SDK's HTTP calls as a Retrofit interface, so Retrofit builds the client and
 * each method returns a Call that is sent only on execute() or enqueue(). Every call carries a
 * "ticket" header and an Android agent header. Bodies are converted to and from the model classes
 * by whatever converter the Retrofit instance is built with. Paths without a leading slash are
 * resolved against the base URL's path, while pay and ticketInfo take their whole target as an
 * argument.
 */
package com.prisalin.sdk.network;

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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiDigiPaySdk {

    @POST
    @Headers({"Agent: ANDROID"})
    Call<ResponsePay> pay(@Url String url, @Body RequestPay request, @Header("ticket") String ticket);

    @POST("api/users/in-app/second-auth-factor")
    @Headers({"Content-Type: application/json;charset=UTF-8", "Agent: ANDROID"})
    Call<ResponseSendSms> sendSms(@Header("ticket") String ticket);

    @GET("api/certs/{certFileName}")
    @Headers({"Agent: ANDROID"})
    Call<String> certFile(@Header("ticket") String ticket, @Path("certFileName") String certFileName);

    @GET("api/cards")
    @Headers({"Agent: ANDROID"})
    Call<ResponseCard> cards(@Header("ticket") String ticket);

    /**
     * As with pay, the address comes from the url argument and not from a fixed path.
     */
    @GET
    @Headers({"Agent: ANDROID"})
    Call<ResponseTicketInfo> ticketInfo(@Url String url,
                                        @Header("ticket") String ticket);

    @Headers({"Content-Type: application/json;charset=UTF-8", "Agent: ANDROID"})
    @POST("api/users/in-app/tac")
    Call<ResponseTac> tac(@Header("ticket") String ticket, @Body RequestTac request);

    @Headers({"Content-Type: application/json;charset=UTF-8", "Agent: ANDROID"})
    @POST("api/users/in-app/tac/accept")
    Call<ResponseTacAccept> tacAccept(@Header("ticket") String ticket);

    @GET("api/banks")
    @Headers({"Agent: ANDROID"})
    Call<ResponseBanks> banks(@Header("ticket") String ticket);

    @POST("api/devices/in-app/verify")
    @Headers({"Content-Type: application/json;charset=UTF-8", "Agent: ANDROID"})
    Call<ResponseVerifyDevice> verifyDevice(@Header("ticket") String ticket, @Body RequestVerifyDevice request);

    @POST("api/devices/in-app/inquiry")
    @Headers({"Content-Type: application/json;charset=UTF-8", "Agent: ANDROID"})
    Call<ResponseDeviceInquiry> deviceInquery(@Header("ticket") String ticket, @Body RequestDeviceInquiry request);

    /**
     * Header names from here on are written in lower case and without a space, which HTTP treats
     * the same as "Agent: ANDROID" above because header names are case-insensitive.
     */
    @POST("api/users/otp")
    @Headers({"Content-Type:application/json;charset=UTF-8", "agent:ANDROID"})
    Call<ResponseOtp> requestOtp(@Header("ticket") String ticket);

    @POST("api/users/otp/verify")
    @Headers({"Content-Type:application/json;charset=UTF-8", "agent:ANDROID"})
    Call<ResponseVerifyOtp> verifyOtp(@Body RequestVerifyOtp request, @Header("ticket") String ticket);

    @GET("api/banks/client/6")
    @Headers({"Content-Type:application/json;charset=UTF-8", "agent:ANDROID"})
    Call<ResponseHarimCert> harimCert(@Header("ticket") String ticket);

    @POST("api/users/login")
    @Headers({"Content-Type:application/json;charset=UTF-8", "agent:ANDROID"})
    Call<ResponseLogin> login(
            @Body RequestLogin requestLogin, @Header("ticket") String ticket);

    @POST("api/cards/otp")
    @Headers({"Content-Type:application/json;charset=UTF-8", "agent:ANDROID"})
    Call<ResponseDynamicPin> harim(@Body RequestDynamicPin dynamicPin, @Header("ticket") String ticket);

}
