package zensalio.utils;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Readies a screen's own view for a self-rendered native ad: the view becomes the ad's parent
 * and its click area.
 */
public final class SelfRenderViewUtil {
    private SelfRenderViewUtil() {
    }

    public static void bindSelfRenderView(Context context, ATNativeMaterial material, View selfRenderView,
                                          ATNativePrepareInfo prepareInfo) {
        prepareInfo.setParentView(selfRenderView);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(selfRenderView);
        prepareInfo.setClickViewList(clickViews);
    }
}
