package com.prisalin.sdk.android.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.prisalin.sdk.R;

public class CardBackground extends LinearLayout {
    private int firstColor;
    private int secondColor;

    public CardBackground(Context context) {
        super(context);
        init(null);
    }

    public CardBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CardBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public CardBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CardBackground);
        // Both attributes fall back to the same colour, so the two shapes look alike unless at
        // least one is set.
        firstColor = a.getColor(R.styleable.CardBackground_firstColor, getResources().getColor(R.color.sdk_black_02));
        secondColor = a.getColor(R.styleable.CardBackground_secondColor, getResources().getColor(R.color.sdk_black_02));
        a.recycle();
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        float cornerRadius;
        double firstBottomRatio = 0.4;
        double secondTopRatio = 0.25;
        double firstTopRatio = 0.15;
        double secondBottomRatio = 0.75;

        // cornerRadius is 8dp and cornerDiameter, set below, is the side of each corner arc's
        // bounding box.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        float firstTopX;
        float cornerDiameter;
        float secondTopX;
        float secondBottomX;
        float firstBottomX;


        // Offsets scale with width. For example, 400px wide gives firstBottomX 160, secondTopX 100,
        // firstTopX 60 and secondBottomX 300. The first shape slants from firstTopX at the top to
        // firstBottomX at the bottom, the second from secondTopX to secondBottomX.
        firstBottomX = (float) (width * firstBottomRatio);
        secondTopX = (float) (width * secondTopRatio);
        firstTopX = (float) (width * firstTopRatio);
        secondBottomX = (float) (width * secondBottomRatio);
        cornerDiameter = cornerRadius * 2;


        //first Path
        Path path1 = new Path();
        path1.moveTo(cornerRadius, 0);
        path1.lineTo(firstTopX, 0);
        path1.lineTo(firstBottomX, this.getHeight());
        path1.lineTo(cornerRadius, this.getHeight());
        // Each arc sweeps only 45 degrees. The lineTo that follows closes the rest of the rounded
        // corner.
        path1.arcTo(new RectF(0, this.getHeight() - cornerDiameter, cornerDiameter, this.getHeight()), 90, 45, false);

        //draw left-line
        path1.lineTo(0, this.getHeight() - cornerRadius);
        path1.lineTo(0, cornerRadius);
        path1.arcTo(new RectF(0, 0, cornerDiameter, cornerDiameter), 180, 45, false);
        //end path
        path1.lineTo(cornerRadius, 0);
        path1.close();
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(firstColor);
        paint1.setStyle(Paint.Style.FILL);

        //second Path
        Path path2 = new Path();
        path2.moveTo(cornerRadius, 0);
        path2.lineTo(secondTopX, 0);
        path2.lineTo(secondBottomX, this.getHeight());
        path2.lineTo(cornerRadius, this.getHeight());
        path2.arcTo(new RectF(0, this.getHeight() - cornerDiameter, cornerDiameter, this.getHeight()), 90, 45, false);

        //draw left-line
        path2.lineTo(0, this.getHeight() - cornerRadius);
        path2.lineTo(0, cornerRadius);
        path2.arcTo(new RectF(0, 0, cornerDiameter, cornerDiameter), 180, 45, false);
        path2.lineTo(cornerRadius, 0);
        path2.close();
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(secondColor);
        paint2.setStyle(Paint.Style.FILL);

        // Order matters: path1 is painted over path2, which contains it, so only the slanted strip
        // of secondColor to the right of path1 shows.
        canvas.drawPath(path2, paint2);
        canvas.drawPath(path1, paint1);
    }
}
