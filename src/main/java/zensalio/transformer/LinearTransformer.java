package zensalio.transformer;

import android.view.View;

import zensalio.pager.PagerView;

/**
 * The "linear" page style: pages beside the current one shrink to 85 % as they move away.
 */
public class LinearTransformer implements PagerView.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
