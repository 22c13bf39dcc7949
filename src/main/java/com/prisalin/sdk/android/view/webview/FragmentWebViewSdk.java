/*
 * Shows a web page inside a fragment: newInstance packs a URL and a ticket string into the
 * argument bundle, onCreate reads them back, onCreateView inflates the layout and keeps the
 * WebView, and onViewCreated loads the URL and sets up a back-button toolbar. The callbacks depend
 * on this order, since url is set only in onCreate and webview only in onCreateView.
 */
package com.prisalin.sdk.android.view.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.protection.NavigationHelper;
import com.prisalin.sdk.android.view.FragmentBaseSdk;

public class FragmentWebViewSdk extends FragmentBaseSdk {

    private String url;
    private String ticket;

    private WebView webview;

    /**
     * Values travel in the argument Bundle rather than constructor fields, so the framework can
     * recreate the fragment with the same URL and ticket.
     */
    public static FragmentWebViewSdk newInstance(String url,
                                                 String sdkTicket) {

        FragmentWebViewSdk f = new FragmentWebViewSdk();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("sdkTicket", sdkTicket);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        url = getArguments().getString("url");
        ticket = getArguments().getString("sdkTicket");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview_sdk, container, false);

        webview = rootView.findViewById(R.id.webview_webview_content);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);

        // The title comes from the wallet_policy string, and the button callback pops this
        // fragment through NavigationHelper.
        setUpToolbar(getActivity().getString(R.string.wallet_policy),
                null,
                -1,
                R.drawable.ic_back_sdk,
                new ToolbarCallback() {
                    @Override
                    public void buttonClicked() {
                        NavigationHelper.get().popBackStack(getFragmentManager());
                    }
                });
    }
}
