/*
 * An abstract base with no members, giving SDK error kinds a common type.
 */
package com.prisalin.sdk.android.domain.model;

public abstract class SdkError {
}
