/*
 * A distinct SdkError subtype for fatal errors; it adds no members of its own.
 */
package com.prisalin.sdk.android.domain.model;

public final class FatalSdkError extends SdkError {
}
