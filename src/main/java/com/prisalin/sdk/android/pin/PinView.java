/*
 * Shows a PIN as a centred row of circles on a transparent EditText, one dot per allowed digit.
 * Dots are filled for typed characters and outlined for the rest; after pinError(true), all of
 * them are filled in the error colour. onMeasure makes the width fit the dots, onLayout computes
 * the left offset that centres them, and onDraw places every circle from that offset.
 */
package com.prisalin.sdk.android.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.prisalin.sdk.R;

public class PinView extends AppCompatEditText {
    private float pinRadius;
    private float pinSpace;
    private int pinCount;
    private int pinEmptyColor;
    private int pinErrorColor;
    private int pinFillColor;
    private Paint dotPaint;
    private boolean isError;
    private float space;
    private float strokeWidth;

    public PinView(Context context) {
        super(context);
        init(null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PinView);
            // Without attributes, pinCount stays 0, so the length filter accepts no characters and
            // no dots are drawn.
            pinCount = typedArray.getInt(R.styleable.PinView_PinCount, 0);
            pinRadius = typedArray.getDimension(R.styleable.PinView_PinRadius, 0);
            pinEmptyColor = typedArray.getColor(R.styleable.PinView_PinEmptyColor, Color.TRANSPARENT);
            pinErrorColor = typedArray.getColor(R.styleable.PinView_PinErrorColor, Color.BLACK);
            pinFillColor = typedArray.getColor(R.styleable.PinView_PinFillColor, Color.BLACK);
            pinSpace = typedArray.getDimension(R.styleable.PinView_PinSpace, 0);
            typedArray.recycle();
        }
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinCount)});
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
        setCursorVisible(false);
        setTextIsSelectable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // If the offered width minus padding is too narrow for all dots and gaps, the bare content
        // width without padding is used instead. Example: 4 dots of radius 8 with gaps of 12 need
        // 64 + 36 = 100, so an offer of 80 becomes 100.
        if ((measureWidth - (((2 * pinCount) * pinRadius) + ((pinCount - 1) * pinSpace) + (getPaddingRight() + getPaddingLeft())) < 0)) {
            measureWidth = (int) (((2 * pinCount) * pinRadius) + ((pinCount - 1) * pinSpace));
        }
        // Width is passed on as EXACTLY, so the measured width is either the offered size or the
        // content width; height follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Half the leftover width, after the left padding, is the offset that centres the row.
        // Example: width 200, content 100, no padding gives 50.
        space = ((getWidth() - ((2 * pinCount) * pinRadius) - ((pinCount - 1) * pinSpace) - (getPaddingRight() + getPaddingLeft()))) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int a;
        for (a = 0; a < pinCount; a++) {
            // This is an integer; halving it below also truncates, so odd heights put the centre
            // line half a pixel high.
            int innerHeight = ((getHeight() - getPaddingBottom() - getPaddingTop()));
            if (isError) {
                dotPaint.setColor(pinErrorColor);
                dotPaint.setStyle(Paint.Style.FILL);
                dotPaint.setStrokeWidth(0.0f);

            } else {
                // Characters 0 to length - 1 get solid dots and the rest get outlined rings in
                // pinEmptyColor. In the error state every dot is solid pinErrorColor, whatever was
                // typed.
                if (a < getText().length()) {
                    dotPaint.setColor(pinFillColor);
                    dotPaint.setStyle(Paint.Style.FILL);
                    dotPaint.setStrokeWidth(0.0f);
                } else {
                    dotPaint.setColor(pinFillColor);
                    dotPaint.setStyle(Paint.Style.STROKE);
                    dotPaint.setStrokeWidth(strokeWidth);
                    dotPaint.setColor(pinEmptyColor);
                }
            }

            // The centre x advances by one gap plus one diameter per dot. Example: space 50,
            // radius 8 and gap 12 give 58 for dot 0 and 86 for dot 1.
            canvas.drawCircle(((getPaddingLeft() + space + a * pinSpace) + (a * 2 * pinRadius) + pinRadius), getPaddingTop() + (innerHeight / 2), pinRadius, dotPaint);
        }
        // The error flag is cleared after every draw, so the error colour lasts only until the
        // next redraw unless pinError(true) is called again.
        isError = false;
    }

    public void pinError(boolean error) {
        isError = error;
        invalidate();
    }


}
