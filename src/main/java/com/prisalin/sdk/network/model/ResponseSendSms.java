package com.prisalin.sdk.network.model;

/**
 * The send-SMS reply carries only the result object, so it is a GenericResult.
 */
public class ResponseSendSms extends GenericResult {
}
