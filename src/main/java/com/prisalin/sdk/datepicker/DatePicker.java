/*
 * A bottom-anchored dialog for picking a year and month, with the day column hidden, that reports
 * the choice to its target fragment. newInstance stores the mode, the previous year and month, and
 * a font name in arguments. onCreate reads them and loads the font from assets. onCreateView
 * inflates and styles the views and the dialog window, and onViewCreated fills the pickers,
 * preselects earlier values and wires both buttons. The target fragment must implement
 * OnDateChanged, because confirm casts it to that interface.
 */
package com.prisalin.sdk.datepicker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;

import java.util.Calendar;
import java.util.Locale;

public final class DatePicker extends DialogFragment {
    public enum TYPE {
        DATE_PICKER, EXPIRE_DATE
    }

    private Typeface typeFace;

    private TYPE mode = TYPE.EXPIRE_DATE;

    private String previousSelectedMonth;
    private String previouseSelectedYear;

    private JalaliCalendar jCal;

    private TextView btnCancel;
    private TextView btnConfirm;
    private NumberPickerSDK yearPicker;
    private NumberPickerSDK monthPicker;
    private NumberPickerSDK dayPicker;
    private FrameLayout dayPickerHolder;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so this transparent background replaces the dimmed one
        // set there, and the window spans the full width.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * Works only after onCreateView has assigned the buttons. It styles the buttons but leaves the
     * stored typeFace field unchanged.
     */
    public void setTypeFace(Typeface typeFace) {
        btnCancel.setTypeface(typeFace);
        btnConfirm.setTypeface(typeFace);
    }

    public DatePicker() {
    }

    public static DatePicker newInstance(final TYPE mode, final String previouseSelectedYear, final String previousSelectedMonth, final String typeFace) {
        Bundle bundle = new Bundle();
        bundle.putString("year", previouseSelectedYear);
        bundle.putString("month", previousSelectedMonth);
        bundle.putInt("mode", typeToInt(mode));
        bundle.putString("typeFace", typeFace);

        DatePicker picker = new DatePicker();
        picker.setArguments(bundle);

        return picker;
    }

    /**
     * The enum is stored in the Bundle as an int: 1 means EXPIRE_DATE, and any other value maps
     * back to DATE_PICKER.
     */
    private static int typeToInt(final TYPE type) {
        switch (type) {
            case EXPIRE_DATE:
                return 1;
            case DATE_PICKER:
            default:
                return 0;
        }
    }

    private static TYPE intToType(final int typeInt) {
        switch (typeInt) {
            case 1:
                return TYPE.EXPIRE_DATE;
            case 0:
            default:
                return TYPE.DATE_PICKER;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt returns 0 for a missing key, so absent arguments give DATE_PICKER, not the
        // field's EXPIRE_DATE default.
        mode = intToType(getArguments().getInt("mode"));
        previouseSelectedYear = getArguments().getString("year");
        previousSelectedMonth = getArguments().getString("month");
        String fontName = getArguments().getString("typeFace");
        // The name resolves to assets/fonts/<name>.ttf; with no name the buttons keep their
        // default typeface.
        if (fontName != null)
            typeFace = Typeface.createFromAsset(getActivity().getAssets(), String.format("fonts/%s.ttf", fontName));

        jCal = new JalaliCalendar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View v = null;
        v = layoutInflater.inflate(R.layout.expire_date_layout_sdk_digipay, container, false);

        btnCancel = v.findViewById(R.id.button_cancel);
        btnConfirm = v.findViewById(R.id.button_confirm);
        yearPicker = v.findViewById(R.id.picker_year);
        monthPicker = v.findViewById(R.id.picker_month);
        dayPicker = v.findViewById(R.id.picker_day);
        dayPickerHolder = v.findViewById(R.id.picker_day_container);

        if (typeFace != null) {
            btnCancel.setTypeface(typeFace);
            btnConfirm.setTypeface(typeFace);
        }

        // All three pickers use SdkTypeFace, not the font passed in arguments.
        yearPicker.setFont(SdkTypeFace.getTypeFaceInstance(getActivity()));
        monthPicker.setFont(SdkTypeFace.getTypeFaceInstance(getActivity()));
        dayPicker.setFont(SdkTypeFace.getTypeFaceInstance(getActivity()));

        // Called here, before the dialog gets its content view, because a window rejects feature
        // requests after that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Months are "01" through "12", so a picker index of i displays month i + 1.
        final String[] months = new String[12];
        for (int i = 0; i < 12; i++)
            months[i] = String.format(Locale.ENGLISH, "%02d", i + 1);

        monthPicker.setDisplayedValues(months);

        // Jalali year is approximated as the Gregorian year minus 622
        final int startYear = Calendar.getInstance().get(Calendar.YEAR);
        // Ten consecutive years: if the calendar year is Y, entries run from Y-622 to Y-613, with
        // picker index 0 holding Y-622.
        final String[] years = new String[10];
        int j = 0;

        for (int i = startYear - 622; i < startYear - 622 + 10; i++, j++)
            years[j] = String.format("%d", i);

        yearPicker.setDisplayedValues(years);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(9);

        // The loop leaves index at the last match, or 0 when nothing matches or no previous year
        // was given.
        int index = 0;
        if (previouseSelectedYear != null) {
            for (int i = 0; i < years.length; i++) {
                if (years[i].equals(previouseSelectedYear))
                    index = i;
            }
        }
        // Index 0 counts as "no match", so the second year is preselected by default, and a
        // previous year equal to the first entry also lands on index 1.
        yearPicker.setValue(index == 0 ? 1 : index);

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);

        index = 0;
        if (previousSelectedMonth != null) {
            for (int i = 0; i < months.length; i++) {
                if (months[i].equals(previousSelectedMonth))
                    index = i;
            }
        }
        // An unmatched or absent previous month selects index 0, "01".
        monthPicker.setValue(index);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker value indexes months; the entry is parsed and padded back to two
                // digits, so index 2 gives "03" and index 11 gives "12".
                Integer selectedMonth = Integer.valueOf(months[monthPicker.getValue()]);
                String selectedMonthString = selectedMonth < 10 ? String.format(Locale.ENGLISH, "%02d", Integer.valueOf(months[monthPicker.getValue()])) : selectedMonth.toString();
                ((OnDateChanged) (getTargetFragment())).dataChanged(Integer.valueOf(years[yearPicker.getValue()]).toString(), selectedMonthString);
                dismiss();
            }
        });

        // The day column is hidden in both modes, so only year and month are chosen.
        dayPickerHolder.setVisibility(View.GONE);
    }
}
