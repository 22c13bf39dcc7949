/*
 * Draws a code entry as a row of underlined slots on a transparent EditText, one slot per allowed
 * character. init reads colours, slot count and spacing from the OtpView styleable attributes,
 * prepares the line and text paints, and caps the text length at the slot count. onDraw recomputes
 * each slot's width from the current view width. It then picks each underline's colour and
 * thickness from the text length and from the error flag set through setError.
 */
package com.prisalin.sdk.android.otp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;

import java.util.Locale;

public class OtpView extends AppCompatEditText {
    private float itemSpace;
    private float itemLineWidth;
    private float lineHeight;
    /**
     * Defaults to 1 when no attributes are given; it fixes both the length filter and the number
     * of slots drawn.
     */
    private int itemCount = 1;
    private int afterColor;
    private int errorColor;
    private int normalColor;
    private int activeColor;
    private Paint linePaint;
    private float[] textWidths;
    private Paint textPaint;
    private boolean isError;

    public OtpView(Context context) {
        super(context);
        init(null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet set) {
        if (set != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.OtpView);
            itemCount = typedArray.getInt(R.styleable.OtpView_OtpItemCount, 1);
            normalColor = typedArray.getColor(R.styleable.OtpView_OtpColor, Color.WHITE);
            errorColor = typedArray.getColor(R.styleable.OtpView_OtpErrorColor, Color.WHITE);
            activeColor = typedArray.getColor(R.styleable.OtpView_OtpActiveColor, Color.WHITE);
            afterColor = typedArray.getColor(R.styleable.OtpView_OtpAfterColor, Color.BLACK);
            itemLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, typedArray.getDimension(R.styleable.OtpView_OtpLineWidth, 0), getResources().getDisplayMetrics());
            itemSpace = typedArray.getDimension(R.styleable.OtpView_OtpItemSpace, 0);
            typedArray.recycle();
        }

        this.setCursorVisible(false);
        this.setTextIsSelectable(false);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        linePaint = new Paint();
        linePaint.setColor(normalColor);
        linePaint.setStrokeWidth(lineHeight);

        textPaint = new Paint();

        textPaint.setAntiAlias(true);
        textPaint.setColor(this.getCurrentTextColor());
        textPaint.setTextSize(this.getTextSize());
        textPaint.setTypeface(SdkTypeFace.getTypeFaceInstance(getContext()));
        // The width of the glyph "8" is measured once and used for every character when centring
        // it in its slot.
        textWidths = new float[1];
        textPaint.getTextWidths("8", textWidths);

        this.willNotDraw();

        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        // The numeric input type is applied only when the text locale equals US or English; any
        // other locale keeps the inherited input type.
        if (this.getTextLocale().equals(Locale.US) || this.getTextLocale().equals(Locale.ENGLISH))
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.setBackgroundColor(Color.TRANSPARENT);
        isError = false;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }

    @Override
    protected void onDraw(Canvas canvas) {


        // Slots share the width left after itemCount + 1 gaps. Example: width 300, itemSpace 10
        // and 4 items give (300 - 50) / 4 = 62.5 per slot.
        itemLineWidth=(getWidth() - (itemSpace * (itemCount + 1)))/itemCount;

        int a;
        float lineH = lineHeight;
        int color = normalColor;
        for (int i = 0; i < itemCount; i++) {
            if (isError) {
                color = errorColor;
                lineH = lineHeight;
            } else {
                // Example with text "12" and 4 slots: slot 0 is typed (afterColor, half height)
                // and slot 1 holds the last digit (activeColor, full height). Slots 2 and 3 are
                // empty (normalColor, half height). Empty text gives length - 1 = -1, so every
                // slot is normal.
                if (i < getText().length() - 1) {
                    color = afterColor;
                    lineH = lineHeight / 2;
                } else if (i == getText().length() - 1) {
                    color = activeColor;
                    lineH = lineHeight;
                } else {
                    color = normalColor;
                    lineH = lineHeight / 2;
                }
            }
            linePaint.setColor(color);
            linePaint.setStrokeWidth(lineH);
            // All underlines sit at the same y, the height minus the full lineHeight, whatever
            // stroke this slot uses. Slot i starts after i slot widths plus i + 1 gaps, e.g. 82.5
            // for slot 1 in the example above.
            canvas.drawLine((itemLineWidth * (i)) + (itemSpace * (i + 1)), getHeight() - lineHeight, (itemLineWidth * (i + 1) + (itemSpace * (i + 1))), getHeight() - lineHeight, linePaint);
        }


        for (a = 0; a < getText().length(); a++) {
            // Each character is centred on its slot by subtracting half the measured glyph width
            // from the slot midpoint. Its baseline sits above the underline and the bottom
            // padding.
            canvas.drawText(getText(), a, a + 1, ((itemLineWidth * (a) + (itemSpace * (a + 1))) + (itemLineWidth / 2) - (textWidths[0] / 2)), getHeight() - lineHeight - getPaddingBottom(), textPaint);

        }
    }

    public void setError(boolean error) {
        isError = error;
        // postInvalidate schedules a redraw, so the error colours appear on the next onDraw; it
        // may be called from outside the UI thread.
        postInvalidate();
    }

    private boolean isError() {
        return isError;
    }
}
