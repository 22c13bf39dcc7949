/*
 * Calls the presenter makes on the screen: reading the ticket, and telling it to move on to
 * payment, end with a failure, or show an error that does not end the session.
 */
package com.prisalin.sdk.android.view.tac.accept;

import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.view.ViewBase;

import java.util.List;

public interface ViewTacAccept extends ViewBase {

     String getTicket();
     void loadPayment();
     void tacAcceptFailed(SdkErrorModel errorModel);
     List<ResponseFeatureDomain> getFeatures();
     void showError(SdkErrorModel error);
}
