/*
 * Opens SDK screens in a container by route and puts a PIN, OTP or phone-verification screen first
 * when the target is protected. navigate builds the target through RouteConverter. If the target
 * implements ProtectionState, its state code is looked up in the feature list, and the protection
 * level it finds picks either the target or a gate screen that carries the route ordinal in its
 * bundle. The chosen fragment replaces the container content and can be recorded on the back stack
 * under the route name, which popBackStack later uses to unwind.
 */
package com.prisalin.sdk.android.protection;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prisalin.sdk.android.domain.model.ResponseFeatureDomain;
import com.prisalin.sdk.android.pin.FragmentPinSdk;
import com.prisalin.sdk.android.view.confirm.FragmentOtpSdk;
import com.prisalin.sdk.android.view.confirm.FragmentVerifyPhoneSdk;

import java.util.List;

public class NavigationHelper {
    private static NavigationHelper INSTANCE;
    /**
     * Protection rules keyed by state code as text; this must be set before navigating to any
     * ProtectionState fragment, because getFragment iterates it without a null check.
     */
    private List<ResponseFeatureDomain> features;

    public static NavigationHelper get() {
        if (INSTANCE == null) INSTANCE = new NavigationHelper();
        return INSTANCE;
    }

    public void setFeatures(List<ResponseFeatureDomain> features) {
        this.features = features;
    }

    /**
     * With backStack true the transaction is recorded under route.name(), so for example a TO_PIN
     * screen can later be removed with popBackStack(fm, 4), since 4 is the ordinal of TO_PIN.
     */
    public void navigate(FragmentManager fragmentManager, @IdRes int id, Routes route, Bundle bundle, boolean backStack, String payload) {
        Fragment fragment = RouteConverter.convert(route, bundle, backStack, payload);
        ProtectionState protectionState = fragment instanceof ProtectionState ? (ProtectionState) fragment : null;
        // Only protected fragments consult the feature list, and the result may be a gate screen
        // instead of the fragment that was asked for.
        if (protectionState != null) fragment = getFragment(fragment , protectionState , bundle , route , backStack , payload);
        if (backStack) add(fragment, fragmentManager, id, route);
        else replace(fragment, fragmentManager, id, route);
    }

    public void navigate(FragmentManager fragmentManager, @IdRes int id, Routes route, Bundle bundle, String payload) {
        navigate(fragmentManager, id, route, bundle, false , payload);
    }

    private void replace(Fragment fragment, FragmentManager fragmentManager, @IdRes int id, Routes route) {
        fragmentManager.beginTransaction()
                .replace(id, fragment, route.name())
                .commit();
    }

    /**
     * This is still a replace, not an add; it differs from replace() only by the back-stack entry
     * named after the route.
     */
    private void add(Fragment fragment, FragmentManager fragmentManager, @IdRes int id, Routes route) {
        fragmentManager.beginTransaction()
                .replace(id, fragment, route.name())
                .addToBackStack(route.name())
                .commit();
    }

    /**
     * The first feature whose key equals the state code as text decides, e.g. state 1 matches key
     * "1". If no key matches at all, the fragment built by RouteConverter comes back unchanged.
     */
    private Fragment getFragment(Fragment f ,ProtectionState protectionState , Bundle bundle, Routes routes ,  boolean backStack , String payload){
        for (int i = 0; i < features.size(); i++) {
            ResponseFeatureDomain responseFeatureDomain = features.get(i);
            if (responseFeatureDomain.getKey().equals(String.valueOf(protectionState.getState()))) {
                // 0: open, 1: pin, 2: otp, 3: phone confirmation; other values keep searching
                switch (responseFeatureDomain.getIsProtected()){
                    case ResponseFeatureDomain.NONE:
                        return f;
                    case ResponseFeatureDomain.PIN:
                        if (AuthorizationHelper.get().isPinAuthorize()) {
                            // Only this pass-through branch reattaches the bundle; the other
                            // branches return the target exactly as RouteConverter built it.
                            f.setArguments(bundle);
                            return f;
                        } else
                            return getPinFragment(bundle , routes , backStack , payload);
                    case ResponseFeatureDomain.OTP:
                        // OTP and phone confirmation are passed once the OTP is authorized.
                        if (AuthorizationHelper.get().isOtpAuthorize()) return f;
                        return getOtpFragment(bundle , routes , backStack);
                    case ResponseFeatureDomain.IN_APP_VERIFICATION:
                        if (AuthorizationHelper.get().isOtpAuthorize()) return f;
                        return getConfirmFragment(bundle , routes , backStack);
                }
            }
        }
        return f;
    }

    /**
     * Each gate helper writes the target route's ordinal into the caller's own bundle and hands
     * that bundle to the gate screen, so the gate screen knows which route it stands in front of.
     */
    private Fragment getOtpFragment(Bundle bundle , Routes route , boolean backStack){
        String phoneNumer = bundle.getString("phoneNumber");
        bundle.putInt("route", route.ordinal());
        return FragmentOtpSdk.newInstance(phoneNumer, bundle, backStack, bundle.getString("sdkTicket"), bundle.getInt("source"));
    }

    private Fragment getPinFragment(Bundle bundle , Routes route , boolean backStack , String payload){
        bundle.putInt("route", route.ordinal());
        return FragmentPinSdk.newInstance(bundle, backStack, payload);
    }

    private Fragment getConfirmFragment(Bundle bundle , Routes route , boolean backStack){
        String phoneNumber = bundle.getString("phoneNumber");
        bundle.putInt("route", route.ordinal());
        return FragmentVerifyPhoneSdk.newInstance(phoneNumber, bundle , backStack , bundle.getString("url"), bundle.getString("sdkTicket"));
    }

    public List<ResponseFeatureDomain> getFeatures() {
        return features;
    }

    /**
     * Takes a route ordinal such as the value stored under "route" and pops every entry down to
     * and including the one named after that route. Values that decode to NONE do nothing.
     */
    public void popBackStack(FragmentManager fragmentManager , int route){
        Routes r = Routes.ordinalToRoute(route);
        if (r == Routes.NONE)return;
        fragmentManager.popBackStack(r.name(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popBackStack(FragmentManager fragmentManager){
        fragmentManager.popBackStack();
    }
}
