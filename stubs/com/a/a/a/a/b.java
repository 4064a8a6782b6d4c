// Stand-in for a RecyclerView adapter helper that the app calls under shortened names, which no
// registry serves under them: see README.
// The row holder: sets the values of the row's views by id.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b extends RecyclerView.ViewHolder {
    public b(View view) {
        super(view);
    }

    /** Sets a TextView's text. */
    public b a(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    /** Sets a TextView's text colour. */
    public b a(int viewId, int color) {
        ((TextView) itemView.findViewById(viewId)).setTextColor(color);
        return this;
    }

    /** Sets a ProgressBar's progress. */
    public b b(int viewId, int progress) {
        ((ProgressBar) itemView.findViewById(viewId)).setProgress(progress);
        return this;
    }
}
