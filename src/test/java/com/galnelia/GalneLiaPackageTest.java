/*
 * Checks that GalneLiaPackage supplies exactly one GalneLiaModule, named RNGMSChecker, and that
 * isEnabled resolves its promise with false under Robolectric, where Play services are
 * unavailable.
 */
package com.galnelia;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalneLiaPackageTest {
    @Test
    public void isEnabledResolvesThePlayServicesCheck() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<NativeModule> modules = new GalneLiaPackage().createNativeModules(context);
        assertEquals(1, modules.size());
        GalneLiaModule module = (GalneLiaModule) modules.get(0);
        assertEquals("RNGMSChecker", module.getName());

        final List<Object> resolved = new ArrayList<>();
        // Resolve stores its first argument and reject stores "rejected", so resolved.get(0) shows
        // both which path ran and the value it got.
        module.isEnabled(new PromiseImpl(args -> resolved.add(args[0]), args -> resolved.add("rejected")));
        // Robolectric has no Play services, so GoogleApiAvailability reports them invalid (and
        // throws, rather than answering, if the manifest lacks its version meta-data).
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Confirms the environment's own answer, so the false value can be tied to the missing
        // services and not to the module alone.
        assertEquals(ConnectionResult.SERVICE_INVALID, status);
        assertEquals(Boolean.FALSE, resolved.get(0));
    }
}
