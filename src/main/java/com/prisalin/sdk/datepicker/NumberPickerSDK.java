/*
 * A NumberPicker whose setFont restyles its text. It uses reflection to reach the platform
 * picker's private input EditText and selector-wheel Paint, sets their typeface and the
 * sdk_black_70 colour, then sets the typeface on each child view. The constructors pass straight
 * through so the view works from code and from XML.
 */
package com.prisalin.sdk.datepicker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.prisalin.sdk.R;

import java.lang.reflect.Field;

public class NumberPickerSDK extends NumberPicker {

    public NumberPickerSDK(Context context) {
        super(context);
    }

    public NumberPickerSDK(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public NumberPickerSDK(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFont(final Typeface typeFace) {
        Paint paint = null;
        EditText editText = null;
        try {
            // Both lookups share one try block, so if the first field is missing the paint is
            // never fetched. Any null result skips its styling step below.
            Field inputTextField = NumberPicker.class.getDeclaredField("mInputText");
            inputTextField.setAccessible(true);
            editText = (EditText) inputTextField.get(this);

            Field paintField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            paintField.setAccessible(true);
            paint = (Paint)paintField.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (editText != null) {
            editText.setTypeface(typeFace);
            editText.setTextColor(getContext().getResources().getColor(R.color.sdk_black_70));
        }

        if (paint != null) {
            paint.setTypeface(typeFace);
            paint.setColor(getContext().getResources().getColor(R.color.sdk_black_70));
        }

        // The cast expects every child view to be an EditText. invalidate redraws the wheel so the
        // new paint takes effect.
        for (int index = 0; index < getChildCount(); index++) {
            final EditText v = (EditText) getChildAt(index);
            if (v != null)
                v.setTypeface(typeFace);

            invalidate();
        }
    }
}
