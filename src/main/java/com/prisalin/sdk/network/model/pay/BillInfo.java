package com.prisalin.sdk.network.model.pay;

/**
 * The "billInfo" object of a bill reply. None of its keys is read yet, so Gson skips them.
 */
public class BillInfo {
}
