package com.lorbeno.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for list and grid rows: every item gets the margin on its right and bottom, the
 * first row also on top and the first column also on the left, so gaps never double up.
 */
public class RecyclerViewMargin extends RecyclerView.ItemDecoration {
    private final int mMargin;
    private final int mColumns;

    /**
     * A single column (or a single horizontal row).
     */
    public RecyclerViewMargin(int margin) {
        this(margin, 1);
    }

    /**
     * @param columns grid column count; 0 or less counts as one column
     */
    public RecyclerViewMargin(int margin, int columns) {
        mMargin = margin;
        mColumns = Math.max(1, columns);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.right = mMargin;
        outRect.bottom = mMargin;
        if (position >= 0 && position < mColumns) {
            outRect.top = mMargin;
        }
        if (position >= 0 && position % mColumns == 0) {
            outRect.left = mMargin;
        }
    }
}
