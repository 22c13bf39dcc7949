/*
 * Package-private marker interface that adds nothing to ViewBase.
 */
package com.prisalin.sdk.android.view.confirm;

import com.prisalin.sdk.android.view.ViewBase;

interface ViewVerifyPhone extends ViewBase {

}
