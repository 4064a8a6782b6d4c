/*
 * Shrinks an AdView while a Snackbar overlaps it. layoutDependsOn makes the CoordinatorLayout
 * watch only Snackbar layouts, and each change to one reaches updateScale, which scales by the
 * largest overlapping Snackbar offset. Both callbacks cast the child to AdView.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree.utilities;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class MoveAdView extends CoordinatorLayout.Behavior {

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return dependsOnSnackbar(parent, (AdView) child, dependency);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		return updateScale(parent, (AdView) child, dependency);
	}

	/**
	 * This two-argument constructor lets the behavior be named from an XML layout.
	 */
	public MoveAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean dependsOnSnackbar(CoordinatorLayout parent, AdView child, View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	public boolean updateScale(CoordinatorLayout parent, AdView child, View dependency) {
		float translationY = -getSnackbarTranslation(parent, child);
		// Example: a 100-pixel Snackbar at rest gives an offset of 100 and ratio 0; slid 40 pixels
		// down, it gives 60 and ratio 0.4.
		float ratio = 1.0f - translationY / dependency.getHeight();
		child.setScaleX(ratio);
		child.setScaleY(ratio);
		// False reports that the child's layout did not change; only its scale did.
		return false;
	}

	private float getSnackbarTranslation(CoordinatorLayout parent, AdView child) {

		float translationY = 0.0f;

		List<View> dependencies = parent.getDependencies(child);
		for (int i = 0, z = dependencies.size(); i < z; i++) {
			View view = dependencies.get(i);

			if (view instanceof Snackbar.SnackbarLayout) {
				if (parent.doViewsOverlap(child, view)) {
					// Math.min keeps the most negative value, the highest reach among overlapping
					// Snackbars; with none it stays 0 and the ad keeps full scale.
					translationY = Math.min(translationY, ViewCompat.getTranslationY(view) - view.getHeight());
				}
			}
		}

		return translationY;
	}
}
