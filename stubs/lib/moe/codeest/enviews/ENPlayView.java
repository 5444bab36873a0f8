// Stand-in for moe.codeest.enviews.ENPlayView (the enviews library is not served): the video
// player's play button, here a view that draws a play triangle in a circle.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only a static white play triangle in a ring, with no pause state or animation as the
 * library's view has.
 */
public class ENPlayView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTriangle = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(size / 20f);
        canvas.drawCircle(cx, cy, size / 2f - size / 20f, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        float side = size / 4f;
        mTriangle.reset();
        mTriangle.moveTo(cx - side / 2f, cy - side);
        mTriangle.lineTo(cx + side, cy);
        mTriangle.lineTo(cx - side / 2f, cy + side);
        mTriangle.close();
        canvas.drawPath(mTriangle, mPaint);
    }
}
