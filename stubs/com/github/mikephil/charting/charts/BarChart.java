// Stand-in: MPAndroidChart (not served), the pieces of its bar chart that the statistics chart uses,
// under the obfuscated names the code reads. It keeps the data and axes the code sets and draws the
// bars plainly; the project code computes the entries, totals and axis range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    /** The value transformer, the animator, the viewport and the jobs waiting for a layout. */
    public final d7.g_2 f0 = new d7.g_2();
    public final t2.a_2 y = new t2.a_2();
    public final f3.g_2 x = new f3.g_2();
    public final ArrayList<Runnable> G = new ArrayList<>();

    private final w2.g_2 xAxis = new w2.g_2();
    private final w2.h axisLeft = new w2.h();
    private final w2.h axisRight = new w2.h();
    private final w2.a_2 description = new w2.a_2();
    private final w2.a_2 legend = new w2.a_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Object xAxisRenderer;
    private x2.a_2 data;
    private String noDataText = "";
    /**
     * This maximum only caps how many of the last entries onDraw draws, unlike MPAndroidChart,
     * which rescales the viewport with it.
     */
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public w2.g_2 getXAxis() { return xAxis; }
    public w2.h getAxisLeft() { return axisLeft; }
    public w2.h getAxisRight() { return axisRight; }
    /**
     * onDraw never draws the description or the legend, unlike MPAndroidChart.
     */
    public w2.a_2 getDescription() { return description; }
    public w2.a_2 getLegend() { return legend; }
    public f3.g_2 getViewPortHandler() { return x; }
    public Object getXAxisRenderer() { return xAxisRenderer; }
    public void setXAxisRenderer(Object renderer) { xAxisRenderer = renderer; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }
    /**
     * This flag and the scale flag are only stored, because nothing here handles touches, so
     * neither double-tap nor pinch zooms, unlike MPAndroidChart.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }
    public void setVisibleXRangeMinimum(float range) { visibleXRangeMinimum = range; }
    public float getVisibleXRangeMaximum() { return visibleXRangeMaximum; }

    /**
     * setData stores and redraws without recalculating axis ranges or offsets, unlike
     * MPAndroidChart's setData.
     */
    public void setData(x2.a_2 data) {
        this.data = data;
        invalidate();
    }

    public x2.a_2 getData() { return data; }

    /** Notifies the chart that its data changed. */
    public void d() {
        if (data != null) data.a();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        x.c = w - extraLeftOffset;
        x.d = h - extraBottomOffset;
        for (Runnable job : G) post(job);
        G.clear();
    }

    /** Draws the last visible bars of the first data set, scaled to the left axis maximum, and the axis labels. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.i.isEmpty() || getWidth() == 0) return;
        x2.b_2 set = (x2.b_2) data.i.get(0);
        List<?> entries = set.o;
        int count = (int) Math.min(entries.size(), visibleXRangeMaximum);
        if (count == 0) return;
        float max = axisLeft.y > 0 ? axisLeft.y : Math.max(1f, data.a);
        // Room for the left axis labels beside the bars and for the x labels below them.
        paint.setTextSize(axisLeft.d);
        float start = extraLeftOffset + (axisLeft.a ? paint.measureText(label(axisLeft, max)) + axisLeft.d : 0f);
        float barWidth = (getWidth() - start) / count;
        float height = getHeight() - extraBottomOffset - xAxis.c - xAxis.d;
        float plot = height - axisLeft.d;
        for (int i = 0; i < count; i++) {
            int index = entries.size() - count + i;
            x2.f_2 entry = (x2.f_2) entries.get(index);
            float left = start + i * barWidth + barWidth * 0.1f;
            float top = height - plot * Math.min(1f, entry.g / max);
            paint.setColor(set.a != null && !set.a.isEmpty() ? (Integer) set.a.get(0) : 0xFF8CEAFF);
            canvas.drawRect(left, top, left + barWidth * 0.8f, height, paint);
            // The bar's label centred below it, through the x axis formatter.
            paint.setTextAlign(Paint.Align.CENTER);
            drawLabel(canvas, xAxis, index, left + barWidth * 0.4f, height + xAxis.c + xAxis.d);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        // n values of the left axis, evenly from its minimum to its maximum, through its formatter.
        for (int k = 0; axisLeft.a && k < axisLeft.n; k++) {
            float step = axisLeft.n > 1 ? (float) k / (axisLeft.n - 1) : 0f;
            drawLabel(canvas, axisLeft, axisLeft.z + step * (max - axisLeft.z), extraLeftOffset, height - plot * step + axisLeft.d / 3);
        }
    }

    private static String label(w2.a_2 axis, float value) {
        return axis.f != null ? axis.f.getFormattedValue(value) : String.valueOf(value);
    }

    private void drawLabel(Canvas canvas, w2.a_2 axis, float value, float left, float baseline) {
        paint.setColor(axis.e);
        paint.setTextSize(axis.d);
        canvas.drawText(label(axis, value), left, baseline, paint);
    }
}
