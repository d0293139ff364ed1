/*
 * Draws a circular progress effect: a background bitmap at (100,100), then a foreground bitmap
 * shown only inside a pie wedge that grows clockwise from twelve o'clock. Each onDraw call
 * advances the progress by one percent and wraps it back to 0 at 100, so the wedge moves only when
 * something causes a redraw. The constructor loads the bitmaps and builds the paints and text
 * metrics once, and onDraw reuses them. onDraw switches the xfermode on the one shared paint
 * between its drawing steps.
 */
package cn.britenor.android.wruser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import cn.britenor.android.wruser.R;

public class CircleProgressView extends View {
    private Paint mXferPaint;
    private Bitmap bmpBg;
    private Bitmap bmpForbg;
    private PorterDuffXfermode mMode;
    private RectF mOval;
    /**
     * Progress in percent; onDraw keeps it in the range 0..99.
     */
    private int mPercent;

    private Rect targetRect;
    private Paint.FontMetricsInt fontMetrics;
    private Paint paint;

    public CircleProgressView(Context context) {
        super(context);
        setFocusable(true);
        bmpBg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.pair_inside);
        bmpForbg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.pair_inside);
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mXferPaint = new Paint();
        mXferPaint.setColor(0xffff0000);
        mXferPaint.setXfermode(mMode);
        mOval = new RectF();
        mOval.left = 0;
        mOval.top = 0;
        mPercent = 0;

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_FFFFFF));
        paint.setTextSize(24);
        // 需要操作的文字区域，如果需要指定位置，在这里写
        targetRect = new Rect(100, 100, bmpBg.getWidth() + 100, bmpBg.getHeight() + 100);
        // Read after setTextSize so the metrics match the 24 px text that onDraw centres.
        fontMetrics = paint.getFontMetricsInt();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPercent += 1;
        if (mPercent >= 100) {
            mPercent = 0;
        }

        // 画背景图
        mXferPaint.setXfermode(null);
        // The xfermode is cleared first because the previous frame leaves SRC_IN set on this
        // shared paint.
        canvas.drawBitmap(bmpBg, 100, 100, mXferPaint);

        // An offscreen layer over the bitmap's bounds makes the arc the only destination for
        // SRC_IN, so the background drawn above cannot act as the mask.
        int layerId = canvas.saveLayer(100, 100, bmpBg.getWidth() + 100, bmpBg.getHeight() + 100, null,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        mOval.left = 100;
        mOval.top = 100;
        mOval.right = bmpBg.getWidth() + 100;
        mOval.bottom = bmpBg.getHeight() + 100;

        mXferPaint.setXfermode(null);
        // Integer maths gives the sweep: 25 gives 90 degrees and 99 gives 356. The red wedge only
        // supplies the alpha that masks the next bitmap.
        canvas.drawArc(mOval, -90, mPercent * 360 / 100, true, mXferPaint);
        mXferPaint.setXfermode(mMode);
        // SRC_IN keeps this bitmap's pixels only where the wedge was drawn inside the layer.
        canvas.drawBitmap(bmpForbg, 100, 100, mXferPaint);
        canvas.restoreToCount(layerId);

        // Centres the text box vertically. For example, rect top 100, height 200, metrics top -22
        // and bottom 6 give 100 + 86 + 22 = 208, so the glyphs span 186 to 214 around the centre
        // at 200.
        int baseline = targetRect.top + (targetRect.bottom - targetRect.top - fontMetrics.bottom + fontMetrics.top) / 2
                - fontMetrics.top;
        // 下面这行是实现水平居中，drawText对应改为传入targetRect.centerX()
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("", targetRect.centerX(), baseline, paint);
    }
}
