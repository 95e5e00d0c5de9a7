/*
 * Turns touch gestures into an ordered list of 3×3 cells and draws it. A down event clears any old
 * pattern, and the first point that falls in a cell's hit area starts a new one. Further points
 * add cells, a cell jumped over in a straight line is added first, and lifting the finger reports
 * the result. The pattern, drawn, inProgress and touchX/touchY fields are written by the touch
 * handling and read by onDraw to draw the dots, the path and its tail to the finger.
 */
package com.fenlavia.applock.vault.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3×3 pattern pad. The user draws by touching and moving across the dots; the listener hears
 * the start, each added dot and the finished pattern. Dots and path are white while drawing, green
 * after {@link DisplayMode#Correct} and red after {@link DisplayMode#Wrong}. Touch is ignored
 * while the view is disabled.
 */
public class LockPatternView extends View {
    private static final int COLOR_NORMAL = Color.WHITE;
    private static final int COLOR_CORRECT = 0xFF43A047;
    private static final int COLOR_WRONG = 0xFFE53935;
    /** Part of a cell's size around its centre that counts as a hit. */
    private static final float HIT_FACTOR = 0.6f;

    /**
     * Cells in the order they were drawn; drawn mirrors them by position, so each cell joins at
     * most once.
     */
    private final List<PatternDot> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private PatternListener listener;
    /** Set by the screen after a pattern was checked; null while drawing or cleared. */
    private DisplayMode displayMode;
    /**
     * True from the first hit cell until the finger lifts or the pattern is cleared.
     */
    private boolean inProgress;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        displayMode = null;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The view is square, sized to the smaller of the two offered dimensions.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // Gives the centre of a column in pixels: with 300 px of content and no padding, cells are
        // 100 px wide and column 1 is centred at 150.
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    /** The cell whose hit area holds the point, or null. */
    private PatternDot hitCell(float x, float y) {
        // Row and column are found independently, and the point must lie inside both hit bands.
        int row = hitIndex(y - getPaddingTop(), cellHeight());
        int column = hitIndex(x - getPaddingLeft(), cellWidth());
        return row < 0 || column < 0 ? null : PatternDot.of(row, column);
    }

    private static int hitIndex(float offset, float cellSize) {
        float hitSize = cellSize * HIT_FACTOR;
        for (int i = 0; i < 3; i++) {
            // The hit band is centred in its cell. With 100 px cells the band is 60 px, so cell 0
            // spans 20..80 and cell 1 spans 120..180, and an offset of 90 hits nothing.
            float start = i * cellSize + (cellSize - hitSize) / 2;
            if (offset >= start && offset <= start + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the hit cell, and a skipped cell between it and the last one, as a finger would. */
    private void detectAndAdd(float x, float y) {
        PatternDot cell = hitCell(x, y);
        if (cell == null || drawn[cell.getRow()][cell.getColumn()]) {
            return;
        }
        if (!pattern.isEmpty()) {
            PatternDot last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // A jump of two rows or columns with no step of exactly one crosses a middle cell.
            // From (0,0) to (0,2) this gives (0,1), and from (0,0) to (2,2) it gives (1,1), while
            // (0,0) to (2,1) adds nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                int row = last.getRow() + dRow / 2;
                int column = last.getColumn() + dColumn / 2;
                if (!drawn[row][column]) {
                    addCell(PatternDot.of(row, column));
                }
            }
        }
        addCell(cell);
    }

    private void addCell(PatternDot cell) {
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (listener != null) {
            // The listener gets a copy, so the list it keeps does not change as drawing goes on.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    private void startPattern() {
        inProgress = true;
        displayMode = null;
        if (listener != null) {
            listener.onPatternStart();
        }
    }

    private void addPoint(float x, float y) {
        // Points before the first hit cell do nothing, so a gesture can begin in a gap and still
        // start a pattern later.
        if (hitCell(x, y) != null && !inProgress) {
            startPattern();
        }
        if (inProgress) {
            detectAndAdd(x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                addPoint(touchX, touchY);
                // A down outside every cell leaves no pattern open and is reported as a cleared
                // pattern.
                if (!inProgress && listener != null) {
                    listener.onPatternCleared();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The batched intermediate points are fed in first, so a fast swipe does not skip
                // cells between two events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // Only an open pattern is reported. Its cells stay drawn until the next down, a
                // cancel or clearPattern, so the screen can colour them with setDisplayMode.
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Correct ? COLOR_CORRECT
                : displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_NORMAL;
        // The dot radius is a tenth of the smaller cell side. Drawn dots are 1.6 times larger and
        // opaque, while the others stay white at partial alpha.
        float radius = Math.min(cellWidth(), cellHeight()) / 10;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = drawn[row][column];
                dotPaint.setColor(on ? color : COLOR_NORMAL);
                dotPaint.setAlpha(on ? 255 : 160);
                canvas.drawCircle(centerX(column), centerY(row), on ? radius * 1.6f : radius, dotPaint);
            }
        }
        if (pattern.isEmpty()) {
            return;
        }
        // The path object is reused, so it is emptied before each draw.
        path.rewind();
        for (int i = 0; i < pattern.size(); i++) {
            PatternDot dot = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(dot.getColumn()), centerY(dot.getRow()));
            } else {
                path.lineTo(centerX(dot.getColumn()), centerY(dot.getRow()));
            }
        }
        if (inProgress) {
            // While drawing, a tail runs from the last cell to the finger.
            path.lineTo(touchX, touchY);
        }
        pathPaint.setColor(color);
        pathPaint.setAlpha(200);
        canvas.drawPath(path, pathPaint);
    }
}
