// Stand-in for the rubikstudio LuckyWheel library (rubikstudio.library): the library cannot be had here.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * A wheel of prize segments, the first one clockwise from the top.
 * startLuckyWheelWithTargetIndex(index) turns the wheel by the set number of full rounds until
 * segment index (0-based) is at the top, then reports segment number index + 1 to the listener on
 * the next pass of the main looper.
 */
public class LuckyWheelView extends View {
    private static final int[] SEGMENT_COLORS = {Color.rgb(255, 193, 7), Color.rgb(233, 30, 99)};

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<LuckyItem> items = new ArrayList<>();
    private int round;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / items.size();
        // Unlike the library, which spins the wheel, this stub jumps straight to the end angle,
        // and the listener still hears on the next looper pass.
        setRotation(360f * round + 360f - (index + 0.5f) * sweep);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            float start = -90f + i * sweep;
            segmentPaint.setColor(SEGMENT_COLORS[i % SEGMENT_COLORS.length]);
            canvas.drawArc(bounds, start, sweep, true, segmentPaint);
            double middle = Math.toRadians(start + sweep / 2);
            String label = items.get(i).topText == null ? "" : items.get(i).topText;
            canvas.drawText(label, cx + (float) Math.cos(middle) * radius * 0.65f,
                    cy + (float) Math.sin(middle) * radius * 0.65f + labelPaint.getTextSize() / 3, labelPaint);
        }
    }

    /** Told the segment number (1-based) the wheel stopped on. */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }
}
