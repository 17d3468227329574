package com.galrera.framework.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.galrera.framework.ad.gdt.GDTBannerAdUtils;
import com.galrera.framework.ad.gdt.GDTNativeAdListLoadUtils;
import com.galrera.framework.ad.gdt.GDTNativeAdShowUtils;
import com.galrera.framework.ad.kuaishou.KSNativeAdListLoadUtils;
import com.galrera.framework.ad.kuaishou.KSNativeAdUtils;
import com.galrera.framework.ad.kuaishou.KSVideoAdUtils;
import com.galrera.framework.ad.pangle.CSJNativeAdListLoadUtils;
import com.galrera.framework.ad.pangle.CSJSplashAdUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The platform loaders that RequestAdUtils dispatches to, each against its SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAdUtilsTest {
    private Activity activity;
    private FrameLayout container;
    private final List<String> calls = new ArrayList<>();
    private final AdCallBackListener listener = new AdCallBackListener() {
        @Override
        public void success(String msg) {
            calls.add("success:" + msg);
        }

        @Override
        public void fail(String msg) {
            calls.add("fail:" + msg);
        }

        @Override
        public void error(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void onTimeout(String msg) {
            calls.add("timeout:" + msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    private static ReqAdParamBean bean(String codeId) {
        ReqAdParamBean params = new ReqAdParamBean();
        params.setAdAppId("5001");
        params.setAdCodeId(codeId);
        return params;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashRequestReachesPangleAndReportsNoAd() {
        new CSJSplashAdUtils(activity, activity, container, bean("887001"), listener).init();
        idle();

        assertEquals(List.of("error:no ad for slot 887001"), calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void gdtAndKuaishouLoadersReportTheirSdkError() {
        new GDTBannerAdUtils(activity, activity, container, bean("p1"), listener).init();
        new KSVideoAdUtils(activity, activity, bean("42"), container, listener).init();
        idle();

        assertEquals(List.of("error:code 5004 error : no ad for position p1",
                "error:code 40003 error : no ad for position 42"), calls);
    }

    @Test
    public void missingContainerAndBadKuaishouIdAreErrors() {
        new CSJSplashAdUtils(activity, activity, null, bean("1"), listener).init();
        new KSNativeAdUtils(activity, activity, bean("not-a-number"), container, listener).init();
        idle();

        assertEquals(List.of("error:显示内容的容器不能为空...",
                "error:error : For input string: \"not-a-number\""), calls);
    }

    @Test
    public void listLoadsLeaveListEmptyOnNoAd() {
        List<AdExpressInfo> ads = new ArrayList<>();
        new CSJNativeAdListLoadUtils(activity, activity, bean("7"), ads, listener).init();
        new GDTNativeAdListLoadUtils(activity, activity, bean("7"), ads, listener).init();
        new KSNativeAdListLoadUtils(activity, activity, bean("7"), ads, listener).init();
        idle();

        assertTrue(ads.isEmpty());
        assertEquals(List.of("error:error : no ad for slot 7",
                "error:code 5004 error : no ad for position 7",
                "error:code 40003 error : no ad for position 7"), calls);
    }

    @Test
    public void showPutsALoadedAdInTheContainer() {
        NativeExpressADView adView = new NativeExpressADView(activity);

        GDTNativeAdShowUtils.showAd(adView, container, activity, listener);

        assertSame(adView, container.getChildAt(0));
        assertEquals(List.of("success:success"), calls);
    }
}
