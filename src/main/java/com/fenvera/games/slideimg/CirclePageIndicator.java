/*
 * Draws a row of dots for a ViewPager, one per adapter page, with the selected page's dot filled
 * and the others outlined. setViewPager subscribes to the pager's page changes and to its
 * adapter's data changes. A page selection only redraws, while a data change measures again so the
 * width follows the new count. Every size derives from a 4dp radius, with a one-radius gap between
 * dots.
 */
package com.fenvera.games.slideimg;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot a page, centred, with the current page's dot filled. The page count is read from the
 * adapter on every draw, so pages added after setViewPager show up.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels; the spacing, the measured size and the outline radius are all derived
     * from it.
     */
    private final float radius;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The page count changes the needed width, so a new measure is required, not just a
            // redraw.
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // For example, density 2.0 gives a radius of 8 px and a 2 px stroke.
        radius = 4 * density;
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.parseColor("#616161"));
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(density);
        paintStroke.setColor(Color.parseColor("#616161"));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager first, so that only one pager drives redraws.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must not be null, since it is dereferenced here.
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter must already be set on the pager; one set later is not observed for changes,
        // though getCount still reads it on every measure and draw.
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        invalidate();
    }

    private int getCount() {
        // Without a pager or adapter the count is zero, so onMeasure sizes the view to padding and
        // stroke only and onDraw draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots, gaps and two strokes: 3 pages at radius 8 with a 2 px stroke give 48 + 16 + 4 = 68
        // px plus padding; Math.max keeps 0 pages from producing a negative gap.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 2 * paintStroke.getStrokeWidth());
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2 * paintStroke.getStrokeWidth());
        // resolveSize lets an exact parent size, or a smaller at-most limit, override the wanted
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The filled dot follows getCurrentItem, and only onPageSelected triggers a redraw, so the
        // fill jumps between dots instead of sliding.
        int current = viewPager.getCurrentItem();
        // Centre-to-centre distance is one diameter plus one radius of gap.
        float step = 3 * radius;
        float total = count * 2 * radius + (count - 1) * radius;
        // Centres the row in the padded area: with width 100, no padding and 3 dots at radius 8,
        // total is 64, so left is 18 and the centres fall at 26, 50 and 74.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + radius + i * step;
            if (i == current) {
                canvas.drawCircle(cx, cy, radius, paintFill);
            } else {
                // The outline radius is reduced by half the stroke width, so the stroke's outer
                // edge lines up with the filled dot's edge.
                canvas.drawCircle(cx, cy, radius - paintStroke.getStrokeWidth() / 2f, paintStroke);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
