package com.prisalin.sdk.network.model;

/**
 * The accept reply is read with the same keys as ResponseTac: result, gateways, features and
 * transactionType.
 */
public class ResponseTacAccept extends ResponseTac {
}
