package com.welvenix.tidebox.widget;

import android.content.Context;

/**
 * GridItemDecoration for a grid under a header view: the full-width header gets no gaps and the
 * columns are counted from the first cell after it.
 */
public class GridItemDecoration2 extends GridItemDecoration {

    GridItemDecoration2(Builder builder) {
        super(builder);
    }

    public static class Builder extends GridItemDecoration.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setColorResource(int resId) {
            super.setColorResource(resId);
            return this;
        }

        @Override
        public Builder setHorizontalSpan(int resId) {
            super.setHorizontalSpan(resId);
            return this;
        }

        @Override
        public Builder setVerticalSpan(int resId) {
            super.setVerticalSpan(resId);
            return this;
        }

        @Override
        public Builder setShowLastLine(boolean showLastLine) {
            super.setShowLastLine(showLastLine);
            return this;
        }

        @Override
        public GridItemDecoration2 build() {
            return new GridItemDecoration2(this);
        }
    }
}
