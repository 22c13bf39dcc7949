/*
 * A FrameLayout that wraps one EditText in a rounded outline, draws that field's hint itself, and
 * prints an error message under the outline. When an EditText is added, the layout takes its text
 * size and right padding, reserves margins for hint and error, and listens to its text and focus.
 * Empty text keeps the hint inside the field; typed text starts a 300 ms animation that shrinks
 * the hint and slides it onto the outline's top edge, where a white box hides the line behind it.
 * Focus and text changes only update state and request a redraw; setError also resets the bottom
 * padding; onDraw then paints outline, error and hint in that order.
 */
package com.prisalin.sdk.android.textinputlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.prisalin.sdk.R;
import com.prisalin.sdk.android.view.custom.SdkTypeFace;

public class SdkTextInputLayout extends FrameLayout implements View.OnFocusChangeListener {

    /**
     * Paints the error message at a fixed 12 sp.
     */
    private Paint errorPaint;

    /**
     * Outline stroke; its color follows the error, focus and unfocused states, and its width is a
     * quarter of cornerRadius.
     */
    private Paint border;
    private float cornerRadius;

    /**
     * Bounds of the current error text, measured in setError and read by getDiff and drawError.
     */
    private Rect bounds;
    /**
     * Hint bounds at the hint paint's current size; getTopDiff and showHint rewrite it, and
     * drawHint takes the hint's x position from its width.
     */
    private Rect hintBounds;
    private Paint hintPaint;

    /**
     * Full hint size: 12 sp at first, then replaced by the EditText's text size when one is added.
     */
    private float hintSize;
    /**
     * Time in milliseconds when the float-up animation began; 0 means none is pending.
     */
    private long animationStartTime;
    private int unfocusedColor;
    private int focusColor;

    @SuppressWarnings("FieldCanBeLocal")
    private long ANIMATION_DUARATION = 300;

    private boolean inputHasFocus;

    private Path path;

    private String errorString;
    private String hint;
    private boolean isErrorOccured = false;
    private EditText input;
    private boolean showHint;
    /**
     * Right padding of the EditText, so the right-aligned hint lines up with its text.
     */
    private int textPaddingRight;

    /**
     * Fills the boxes behind the hint so the outline and field do not show through it.
     */
    private Paint whitePaint;
    private int errorColor;
    private Typeface typeFace;


    @SuppressWarnings("unused")
    public SdkTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    @SuppressWarnings("unused")
    public SdkTextInputLayout(Context context) {
        this(context, null);
        // init has already run through the chained constructors; this pass with null rebuilds
        // paints and resets error state but keeps hint and colors, since only the attrs branch
        // assigns them.
        init(null);
    }

    @SuppressWarnings("unused")
    public SdkTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(attrs);

    }

    /**
     * initialize state
     */
    private void init(AttributeSet attrs) {
        // Colors are read only here, so without attrs they stay at the field default 0.
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SdkTextInputLayout);
            hint = a.getString(R.styleable.SdkTextInputLayout_stl_hint);
            focusColor = a.getColor(R.styleable.SdkTextInputLayout_stl_focused_color, 0xffffbbcc);
            unfocusedColor = a.getColor(R.styleable.SdkTextInputLayout_stl_unfocused_color, 0xffcccccc);
            errorColor = a.getColor(R.styleable.SdkTextInputLayout_stl_error_color, getResources().getColor(android.R.color.holo_red_dark));
            String fontName = a.getString(R.styleable.SdkTextInputLayout_stl_typeFace);
            // A font name loads fonts/<name>.ttf from assets; addView applies it to the EditText.
            if (fontName != null && !fontName.equals("")) {
                typeFace = Typeface.createFromAsset(getContext().getAssets(), String.format("fonts/%s.ttf", fontName));
            }
            a.recycle();
        }
        // Keeps hint non-null, since every text measurement calls hint.length().
        if (hint == null) hint = "";


        errorPaint = new Paint();
        errorPaint.setAntiAlias(true);
        errorPaint.setTypeface(SdkTypeFace.getTypeFaceInstance(getContext()));
        errorPaint.setColor(getContext().getResources().getColor(R.color.sdk_secondary_light));
        errorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getContext().getResources().getDisplayMetrics()));
        bounds = new Rect();
        errorString = "";
        isErrorOccured = false;

        hintPaint = new Paint();
        hintPaint.setTypeface(SdkTypeFace.getTypeFaceInstance(getContext()));
        hintPaint.setColor(getContext().getResources().getColor(R.color.sdk_black_30));
        hintPaint.setAntiAlias(true);

        hintSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getContext().getResources().getDisplayMetrics());
        hintPaint.setTextSize(hintSize);


        hintBounds = new Rect();
        textPaddingRight = 0;
        animationStartTime = 0;
        // A ViewGroup skips onDraw by default; without this the outline, hint and error would not
        // be painted.
        setWillNotDraw(false);


        inputHasFocus = false;
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        // 8 dp corners; at density 2 that is 16 px, giving a 4 px stroke.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
        border = new Paint();
        border.setColor(unfocusedColor);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(cornerRadius / 4);
        border.setAntiAlias(true);
        path = new Path();


    }

    /**
     * set error message
     */
    public void setError(String errorString) {
        // errorString must not be null, as isEmpty and length are called on it; an empty string
        // clears the error.
        this.errorString = errorString;
        if (errorString.isEmpty()) {
            isErrorOccured = false;
            border.setColor(inputHasFocus ? focusColor : unfocusedColor);


        } else {
            isErrorOccured = true;
            border.setColor(errorColor);


        }
        // Must be measured before getDiff, which reads these bounds.
        errorPaint.getTextBounds(errorString, 0, errorString.length(), bounds);
        // Bottom padding becomes getDiff(), raising the outline's bottom to make room for the
        // error text; clearing the error sets it to 0, replacing any padding set earlier.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getDiff());
        postInvalidate();

    }

    /**
     * prepare for hint animation
     */
    private void showHint() {
        showHint = true;
        // Clearing the start time lets the next hideHint begin a fresh animation.
        animationStartTime = 0;
        hintPaint.getTextBounds(hint, 0, hint.length(), hintBounds);
        postInvalidate();
    }

    /**
     * prepare for hide hint animation
     */
    private void hideHint() {
        showHint = false;
        // Only the first hideHint after showHint records a start, so further typing does not
        // restart the animation.
        if (animationStartTime == 0)
            animationStartTime = System.currentTimeMillis();
        postInvalidate();
    }

    /**
     * is responsible for drawing hint
     * and hint animation
     */
    private void drawHint(Canvas canvas) {
        // Resting hint inside the field: full size, unfocused color, right-aligned, baseline at
        // the middle of the area above the error space, on a box one text height above and below
        // it.
        if (showHint) {
            hintPaint.setTextSize(hintSize);
            hintPaint.setColor(unfocusedColor);
            hintPaint.getTextBounds(hint, 0, hint.length(), hintBounds);
            canvas.drawRect(new Rect(getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight, (getHeight() - getDiff()) / 2 - Math.abs(hintBounds.bottom - hintBounds.top),
                    getWidth() - textPaddingRight, (getHeight() - getDiff()) / 2 + Math.abs(hintBounds.bottom - hintBounds.top)), whitePaint);
            canvas.drawText(hint, 0, hint.length(), getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight, (getHeight() - getDiff()) / 2, hintPaint);
            return;
        }
        // Runs while less than ANIMATION_DUARATION has passed; afterwards control falls through to
        // the floated state.
        if (animationStartTime > 0) {
            long delta = System.currentTimeMillis() - animationStartTime;
            hintPaint.setColor(focusColor);
            if (delta < ANIMATION_DUARATION) {

                // dt falls from 1 to 0 and drives position; sdt stops at 0.8, so the text reaches
                // 80% size by 60 ms. At 150 ms: dt 0.5, sdt 0.8.
                float dt = Math.max(1 - delta / (float) ANIMATION_DUARATION, 0);
                float sdt = Math.max(1 - delta / (float) ANIMATION_DUARATION, 0.8f);
                hintPaint.setTextSize(hintSize * sdt);
                int top = (getHeight() - getDiff()) / 2;
                // getTopDiff also remeasures hintBounds at the shrunk size just set, so the x
                // position follows the narrower text.
                top = top - getTopDiff();
                Rect textBound = new Rect();
                hintPaint.getTextBounds(hint, 0, hint.length(), textBound);

                canvas.drawRect(new Rect(getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight, (int) ((top * dt)) + 10,
                                getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight + Math.abs(textBound.right - textBound.left), (int) (top * dt) + Math.abs(textBound.bottom - textBound.top) + 10),
                        whitePaint);
                // Baseline is top*dt + getTopDiff(): the field's middle at dt 1, getTopDiff() at
                // dt 0.
                canvas.drawText(hint, getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight, (top * dt) + getTopDiff(),
                        hintPaint);

                // Schedules the next frame about 30 ms later; this is what advances the animation.
                postInvalidateDelayed(30);
                return;
            }

        }
        // Floated state: in error the hint takes the error color, otherwise the focus-dependent
        // color below.
        if (isErrorOccured) {
            border.setColor(errorColor);
            hintPaint.setColor(errorColor);
        }
        Rect textBound = new Rect();
        hintPaint.getTextBounds(hint, 0, hint.length(), textBound);
        // The baseline is computed at full hintSize, then the paint's size is restored so the text
        // keeps the size the animation left it at.
        float size = hintPaint.getTextSize();
        hintPaint.setTextSize(hintSize);
        int top = getTopDiff();
        hintPaint.setTextSize(size);
        // refreshes hintBounds for the current text size
        getTopDiff();
        if (!isErrorOccured)
            hintPaint.setColor(inputHasFocus ? focusColor : unfocusedColor);


        // The box from the view's top to the text height plus 10 px covers the outline's top edge;
        // onDraw draws it after the border.
        canvas.drawRect(new Rect(getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight, 0,
                        getWidth() - textPaddingRight, Math.abs(textBound.bottom - textBound.top) + 10),
                whitePaint);

        canvas.drawText(hint, getWidth() - Math.abs(hintBounds.right - hintBounds.left) - textPaddingRight, top,
                hintPaint);

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only EditText children get hint and outline handling; a later EditText replaces input.
        if (child instanceof EditText) {
            input = (EditText) child;
            if (typeFace != null) {
                input.setTypeface(typeFace);
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text puts the hint back in the field; any text starts the float-up.
                    if (s.length() == 0)
                        showHint();
                    else
                        hideHint();
                }
            });
            int bottomMargin = getDiff();
            int topMargin = getTopDiff();
            // The cast requires FrameLayout.LayoutParams; the margins keep the field clear of the
            // floated hint above and the error below.
            LayoutParams editTextLayoutParams = (LayoutParams) params;
            editTextLayoutParams.bottomMargin = bottomMargin;
            editTextLayoutParams.topMargin = topMargin;
            textPaddingRight = input.getPaddingRight();


            // Set after the margins, so those margins use the hint paint's size at that moment.
            hintSize = input.getTextSize();
            input.setOnFocusChangeListener(this);
            showHint();
            // The EditText always goes in at index 0, whatever index was requested.
            super.addView(input, 0, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public EditText getEditText() {
        return input;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.inputHasFocus = hasFocus;
        // An active error keeps the error color regardless of focus.
        border.setColor(isErrorOccured ? errorColor : inputHasFocus ? focusColor : unfocusedColor);
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on each draw because size and padding may have changed.
        resetPath();
        canvas.drawPath(path, border);
        drawError(canvas);
        drawHint(canvas);


    }

    /**
     * resets path
     */
    private void resetPath() {
        // The outline sits 16 px inside the top and bottom padding and 8 px inside the sides.
        int bottom = getHeight() - getPaddingBottom() - 16;
        int top = getPaddingTop() + 16;
        int left = getPaddingLeft() + 8;
        int right = getWidth() - getPaddingRight() - 8;
        path.reset();
        // Traced clockwise; the corners are 90-degree arcs starting at 270, 0, 90 and 180 degrees.
        // At width 400, no padding, radius 16: right is 392, the top edge ends at 376, the first
        // arc box spans x 360 to 392.
        path.moveTo(left + cornerRadius, top);
        path.lineTo(right - cornerRadius, top);
        path.arcTo(new RectF(right - cornerRadius * 2, top, right, top + cornerRadius * 2), 270, 90);
        path.lineTo(right, bottom - cornerRadius);
        path.arcTo(new RectF(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom), 0, 90);
        path.lineTo(left + cornerRadius, bottom);
        path.arcTo(new RectF(left, bottom - cornerRadius * 2, left + cornerRadius * 2, bottom), 90, 90);
        path.lineTo(left, top + cornerRadius);
        path.arcTo(new RectF(left, top, left + cornerRadius * 2, top + cornerRadius * 2), 180, 90);


    }

    /**
     * used to draw error
     */
    private void drawError(Canvas canvas) {
        // Right edge is 8 px in, matching the outline's side inset; the baseline 10 px above the
        // bottom lies inside the padding getDiff reserved.
        canvas.drawText(errorString, getWidth() - Math.abs(bounds.right - bounds.left) - 8, getHeight() - 10, errorPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);

        int bottomDiff = getDiff();
        int topDiff = getTopDiff();
        // At density 2, no error, a hint 24 px tall: 96 + 0 + 22 = 118 px.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getContext().getResources().getDisplayMetrics()) + bottomDiff + topDiff;
        int height = defaultHeight;

        // AT_MOST caps the default at the spec; EXACTLY adds the diffs on top of the exact size;
        // UNSPECIFIED keeps the default.
        if (specMode == MeasureSpec.AT_MOST) {

            height = Math.min(defaultHeight, specSize);
        } else if (specMode == MeasureSpec.EXACTLY)
            height = specSize + bottomDiff + topDiff;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, specMode));

    }

    /**
     * space between edit text and bottom
     * of View
     */
    private int getDiff() {
        // An error text 28 px tall gives 48 px; with no error nothing is reserved.
        if (isErrorOccured)
            return Math.abs(bounds.bottom - bounds.top) + 20;
        else return 0;
    }


    /**
     * space between edit text and top
     * of View
     */
    private int getTopDiff() {
        // This call also refreshes hintBounds at the current hint text size, which drawHint uses
        // for its x position. hint is empty when none is given, as this runs on every measure. For
        // a hint 40 px tall it returns 30.
        hintPaint.getTextBounds(hint, 0, hint.length(), hintBounds);
        return Math.abs(hintBounds.bottom - hintBounds.top) / 2 + 10;
    }


}
