/*
 * Builds a Retrofit BehaviorDelegate for a service interface: a MockRetrofit wrapping the given
 * Retrofit applies the supplied network behavior, such as delay and failure rate, to each mocked
 * call.
 */
package com.prisalin.sdk.android.domain.usecase.mock;

import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public class MockApiDigiPaySdkFactory {
  public static <T> BehaviorDelegate<T> create(Retrofit retrofit, NetworkBehavior networkBehavior, Class<T> service) {
    MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
      .networkBehavior(networkBehavior)
      .build();
    return mockRetrofit.create(service);
  }
}
