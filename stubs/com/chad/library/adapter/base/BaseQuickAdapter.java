// Stand-in for BaseRecyclerViewAdapterHelper, a RecyclerView adapter helper that no registry serves
// in the API the app calls: see README.
// The adapter: a row of its layout for each item of the list, bound by convert(holder, item); the
// empty view, when set, stands alone while the list is empty.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int ALPHA_IN = 1;
    public static final int SCALE_IN = 2;
    private static final int EMPTY_VIEW = 1;
    private final int layoutResId;
    private final List<T> data;
    private View emptyView;
    private int animationType;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    /** Sets the view shown while the list is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /** Sets the animation that a row plays as it comes into view: ALPHA_IN or SCALE_IN. */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    /** Whether each row plays its animation only the first time it shows. */
    public void isFirstOnly(boolean firstOnly) {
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
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return new BaseViewHolder(emptyView);
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        convert(holder, data.get(position));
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
