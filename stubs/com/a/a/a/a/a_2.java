// Stand-in for a RecyclerView adapter helper that the app calls under shortened names, which no
// registry serves under them: see README.
// The adapter: a row of its layout for each item of the list, bound by b(holder, item); the
// empty view, when set, stands alone while the list is empty.
package com.a.a.a.a;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class a_2 extends RecyclerView.Adapter<b> {
    public static final int ALPHA_IN = 1;
    public static final int SCALE_IN = 2;
    private static final int EMPTY_VIEW = 1;
    private final int layoutResId;
    private final List data;
    private View emptyView;
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public a_2(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void b(b holder, Object item);

    /** Sets the view shown while the list is empty. */
    public void a(View emptyView) {
        this.emptyView = emptyView;
    }

    /** Sets the animation that a row plays as it comes into view: ALPHA_IN or SCALE_IN. */
    public void b(int animationType) {
        this.animationType = animationType;
    }

    /** Whether each row plays its animation only the first time it shows. */
    public void a(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return new b(emptyView);
        }
        return new b(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(b holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        b(holder, data.get(position));
        if (animationType != 0 && (!firstOnly || position > lastAnimatedPosition)) {
            lastAnimatedPosition = position;
            View view = holder.itemView;
            ObjectAnimator animator = animationType == ALPHA_IN
                    ? ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    : ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
            animator.setDuration(300).start();
        }
    }
}
