package com.Telsalor.laser;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing true lets the old adapter's views be removed and recycled rather than kept. The
     * super call runs before the adapter is dropped.
     */
    @Override
    public void onDetachedFromWindow() {
        // Detach the adapter so the view no longer references it once it leaves the window.
        super.onDetachedFromWindow();
        swapAdapter(null, true);
    }
}
