/*
 * Shows the outcome of a payment and reports it back to the caller. onCreate reads the ticket and
 * the purchase bundle into fields, and onViewCreated calls showView. showView sends a success or
 * failure result through ResultHandler, fills the header, and gives AdapterResult the detail rows
 * plus one footer. On success with auto redirect, a Timer rewrites the footer each second and
 * closes the activity at the end; otherwise the footer button closes it. getFooterItem is the one
 * place where the footer is swapped, so the list keeps a single footer at its end.
 */
package com.prisalin.sdk.android.view.result;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.ResultHandler;
import com.prisalin.sdk.android.SdkConstants;
import com.prisalin.sdk.android.domain.ApiFactory;
import com.prisalin.sdk.android.domain.error.SdkErrorModel;
import com.prisalin.sdk.android.view.FragmentBaseSdk;
import com.prisalin.sdk.android.view.custom.SdkTextView;
import com.prisalin.sdk.android.view.image.ImageLoader;
import com.prisalin.sdk.android.view.image.ImageLoaderPicasso;
import com.prisalin.sdk.error.SdkException;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class FragmentResultSdk extends FragmentBaseSdk {

    public static final String TAG = "fragmentResult";

    private String redirectPath;
    private String redirectData;
    private int redirectMethod;
    private String redirectText;
    private ImageLoader imageDownloader;
    private String imageId;
    private Timer timer;
    private SimpleDateFormat formatter;
    private ListView listResult;
    private AdapterResult adapter;
    private SdkTextView textViewTopTitle;
    private SdkTextView textViewTopDescription;
    private SdkTextView textViewPageTitle;
    private ImageView imageViewImage;
    private LinearLayout linearBack;
    private HashMap<String, String> items;
    private int backColor;
    private String message;
    private String status;
    private String title;
    private int amount;
    private int paymentResult;
    private boolean autoRedirect;
    private String messageImageId;
    private NumberFormat numberFormatter;
    private String payload;
    private String payInfo;
    private String ticket;

    public FragmentResultSdk() {
    }

    /**
     * Packs the ticket, the purchase bundle and a result bundle under the keys that onCreate reads
     * back.
     */
    public static Bundle args(String ticket, Bundle purchaseInfo, Bundle result) {
        Bundle bundle = new Bundle();
        bundle.putString("sdkTicket", ticket);
        bundle.putBundle("purchase", purchaseInfo);
        bundle.putBundle("result", result);

        return bundle;
    }


    public static FragmentResultSdk newInstance(Bundle bundle) {
        FragmentResultSdk fragment = new FragmentResultSdk();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before getItems, because getItems reports failures with the ticket.
        ticket = getArguments().getString("sdkTicket");
        getItems(getArguments().getBundle("purchase"));
        adapter = new AdapterResult(getActivity(), R.layout.item_result_sdk_digipay, new ArrayList<ResultRowD>());

        // Bound to this ticket; it loads the header image and is passed to every footer.
        imageDownloader = new ImageLoaderPicasso(ApiFactory.getPicassoInstance(getActivity(), ticket,SdkConstants.ApiVersion), SdkConstants.BaseUrl);

        timer = new Timer();
        // The English locale keeps the countdown and amount digits independent of the device
        // locale.
        formatter = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        numberFormatter = NumberFormat.getInstance(Locale.ENGLISH);
    }

    /**
     * Flattens purchase.activityInfo, a bundle of bundles, into items, then copies the header,
     * result and redirect fields. If the purchase or activityInfo bundle is missing, it reports an
     * INTERNAL failure, finishes the activity and returns, leaving items empty and the other
     * fields at their defaults.
     */
    private void getItems(Bundle bundle) {
        // Insertion order is kept, so rows appear in the order read. A title repeated in a later
        // group overwrites the value but keeps its first position.
        items = new LinkedHashMap<>();
        if (bundle == null) {
            ResultHandler.failureResult(getActivity(), ticket, SdkException.INTERNAL, payInfo, payload);
            getActivity().finish();
            return;
        }

        Bundle activityInfo = bundle.getBundle("activityInfo");
        if (activityInfo == null) {
            ResultHandler.failureResult(getActivity(), ticket, SdkException.INTERNAL, payInfo, payload);
            getActivity().finish();
            return;
        }
        for (String key : activityInfo.keySet()) {
            Bundle info = activityInfo.getBundle(key);

            Iterator<String> names = info.keySet().iterator();

            while (names.hasNext()) {
                String title = names.next();
                String value = info.getString(title);
                items.put(title, value);
            }
        }
        backColor = bundle.getInt("color");
        message = bundle.getString("message");
        status = bundle.getString("status");
        title = bundle.getString("title");
        imageId = bundle.getString("imageId");
        amount = bundle.getInt("amount");
        paymentResult = bundle.getInt("paymentResult");
        messageImageId = bundle.getString("messageImageId");
        payInfo = bundle.getString("payInfo");
        autoRedirect = bundle.getBoolean("autoRedirect");
        redirectText = bundle.getString("redirectText");
        redirectPath = bundle.getString("redirectPath");
        redirectData = bundle.getString("redirectData");
        redirectMethod = bundle.getInt("redirectMethod");
        payload = bundle.getString("payload");

    }

    private SdkErrorModel getResult(Bundle bundle) {
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        int code = bundle.getInt("code");
        int statusCode = bundle.getInt("statusCode");
        String level = bundle.getString("level");
        return new SdkErrorModel(title, message, code, statusCode, level);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_sdk_digipay, container, false);

        listResult = view.findViewById(R.id.list_view_result);

        textViewTopTitle = view.findViewById(R.id.text_view_result_top_title);
        textViewTopDescription = view.findViewById(R.id.text_view_result_top_desc);
        textViewPageTitle = view.findViewById(R.id.text_view_result_title);
        imageViewImage = view.findViewById(R.id.image_view_result_image);
        linearBack = view.findViewById(R.id.linear_layout_result_back);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showView();

        // Attached after showView, which has already filled the adapter.
        listResult.setAdapter(adapter);
    }

    private void showView() {
        // Reports the result before anything is drawn: 0 counts as success and carries the
        // redirect data, and any other value is passed on as the failure code.
        if (paymentResult == 0) {
            ResultHandler.successResult(getActivity(), ticket, payInfo, redirectPath, autoRedirect, payload, redirectMethod, redirectData);
        } else {
            ResultHandler.failureResult(getActivity(), ticket, paymentResult, payInfo, payload);
        }

        final List<ResultRowD> listItems = new ArrayList<>();

        // See getColor: the alpha is dropped, so the backdrop is opaque.
        linearBack.setBackgroundColor(getColor(backColor));

        textViewPageTitle.setText(status);
        textViewTopTitle.setText(title);
        // For example, amount 1250000 shows as "1,250,000" followed by the currency string.
        textViewTopDescription.setText(numberFormatter.format(amount) + " " + getString(R.string.sdk_rial));

        for (String key : items.keySet()) {
            listItems.add(new ResultRow(key, items.get(key)));
        }

        // Interim footer with an empty click handler. Each branch below replaces it; on the auto
        // redirect path the timer's first run is scheduled with no delay.
        getFooterItem(listItems, getString(R.string.sdk_download_digipay), true, imageDownloader, true, messageImageId, message, new ResultFooter.FooterButtonClickListener() {
            @Override
            public void clicked() {

            }
        });
        imageDownloader.loadCircleImage(imageId, R.drawable.bank, imageViewImage);

        if (paymentResult == 0) {
            if (autoRedirect) {
                // Runs every 1000 ms starting now, with 5000 passed to ResultTimerTask.
                timer.scheduleAtFixedRate(new ResultTimerTask(5000, new ResultTimerTask.ResultTimerCallback() {
                    @Override
                    public void tick(long millisUntilFinished) {
                        // Runs on the timer thread, so the fragment may already be detached; each
                        // later step checks again.
                        if (!isAdded()) return;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(millisUntilFinished);
                        // Zeroing the minute leaves only seconds for the "mm:ss" format, so a
                        // value of 3000 shows as "00:03".
                        calendar.set(Calendar.MINUTE, 0);

                        // Views may only change on the UI thread, so the footer rewrite is posted
                        // there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) return;
                                // Each tick swaps in a footer whose button shows the countdown and
                                // also lets the user close early.
                                getFooterItem(listItems, getString(R.string.sdk_complete_paymnt_format, formatter.format(calendar.getTime())), true, imageDownloader, true, messageImageId, message, new ResultFooter.FooterButtonClickListener() {
                                    @Override
                                    public void clicked() {
                                        if (!isAdded()) return;
                                        getActivity().finish();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void done() {
                        // Stops further ticks after the countdown ends, added or not.
                        timer.cancel();
                        if (!isAdded()) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) return;
                                if (getActivity() != null) {
                                    getFooterItem(listItems, getString(R.string.sdk_complete_paymnt), true, imageDownloader, true, messageImageId, message, new ResultFooter.FooterButtonClickListener() {
                                        @Override
                                        public void clicked() {
                                            if (!isAdded()) return;
                                            getActivity().finish();
                                        }
                                    });
                                    // Finishes without waiting for a tap; the footer set just
                                    // before is what shows until the activity closes.
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                }), 0, 1 * 1000);
            } else
                getFooterItem(listItems, redirectText, true, imageDownloader, true, messageImageId, message, new ResultFooter.FooterButtonClickListener() {
                    @Override
                    public void clicked() {
                        if (!isAdded()) return;
                        getActivity().finish();
                    }
                });
        } else {
            imageDownloader.loadCircleImage(imageId, R.drawable.bank, imageViewImage);
            // Failure footer: back text with the bottom image hidden.
            getFooterItem(listItems, getString(R.string.sdk_back), true, imageDownloader, false, messageImageId, message, new ResultFooter.FooterButtonClickListener() {
                @Override
                public void clicked() {
                    if (!isAdded()) return;
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Removes every footer entry from the caller's list, appends the new one at the end and hands
     * the list to the adapter, so repeated calls never stack footers. The list is changed in
     * place, which lets the countdown callbacks keep reusing listItems.
     */
    private void getFooterItem(List<ResultRowD> items, String buttonText, boolean isButtonVisible, ImageLoader imageLoader, boolean isBottomImageVisible, String messageImageId, String message, ResultFooter.FooterButtonClickListener listener) {
        Iterator<ResultRowD> iter = items.iterator();
        while (iter.hasNext()) {
            ResultRowD item = iter.next();
            if (item.getType() == ResultFooter.FOOTER) {
                iter.remove();
            }
        }

        items.add(new ResultFooter(buttonText, isButtonVisible, imageLoader, isBottomImageVisible, messageImageId, message, listener));

        adapter.setItems(items);
    }

    /**
     * Keeps the low 24 bits and formats them as six hex digits, so 0xFF336699 becomes "#336699"
     * and parseColor returns it fully opaque.
     */
    private int getColor(int value) {
        return Color.parseColor(String.format("#%06X", (0xFFFFFF & value)));
    }

}
