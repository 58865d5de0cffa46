/*
 * Insets each grid cell so the gaps next to it add up to the configured widths, then paints those
 * inset areas in one colour. getItemOffsets sets each cell's left, right and bottom gap from its
 * column and row. onDraw fills the space between each child and its decorated bounds. The Builder
 * turns colour and dimension resource ids into values before build.
 */
package com.welvenix.tidebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of one colour between the cells of a GridLayoutManager grid: horizontalSpan between
 * columns, verticalSpan under each row (under the last row only with showLastLine). Rows that span
 * the whole width (headers, footers, empty views) get no gaps.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;

    /**
     * Package-private, so instances come from a Builder.
     */
    GridItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mHorizontalSpan = builder.mHorizontalSpan;
        mVerticalSpan = builder.mVerticalSpan;
        mShowLastLine = builder.mShowLastLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // When the view has no adapter position or the manager is not a grid, the method returns
        // and leaves outRect as it was passed in.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        // A single column makes every item span the full width, so the spanCount > 1 test keeps
        // one-column lists decorated.
        if (spanCount > 1 && lookup.getSpanSize(position) == spanCount) {
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        // Splitting each gap by column keeps the cells equal in width. With span 30 and 3 columns,
        // the left/right offsets are 0/20, 10/10 and 20/0: each inner gap totals 30, each cell
        // loses 20, and the outer edges get nothing.
        outRect.left = column * mHorizontalSpan / spanCount;
        outRect.right = mHorizontalSpan - (column + 1) * mHorizontalSpan / spanCount;
        // A cell is on the last row when its row index matches the row of the last adapter item.
        boolean lastLine = lookup.getSpanGroupIndex(position, spanCount)
                == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        outRect.bottom = lastLine && !mShowLastLine ? 0 : mVerticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = layoutManager.getDecoratedLeft(child);
            int top = layoutManager.getDecoratedTop(child);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            // These strips cover the decorated bounds outside the child: full-height strips to the
            // left and right, then the areas above and below it between the child's edges. A zero
            // offset gives an empty strip.
            c.drawRect(left, top, child.getLeft(), bottom, mPaint);
            c.drawRect(child.getRight(), top, right, bottom, mPaint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Transparent by default, so the gaps show nothing until setColorResource is called.
         */
        private int mColor = Color.TRANSPARENT;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        private boolean mShowLastLine;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setColorResource(@ColorRes int resId) {
            mColor = ContextCompat.getColor(mContext, resId);
            return this;
        }

        public Builder setHorizontalSpan(@DimenRes int resId) {
            // Takes a dimension resource id, not pixels; getDimensionPixelSize rounds the value to
            // whole pixels.
            mHorizontalSpan = mContext.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int resId) {
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            mShowLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
