/*
 * Drives AdCommonUtils' single-ad, list, show and permission entry points inside an activity and
 * checks what reaches a recording listener. Each listener callback appends a prefixed string to
 * calls, so a test can compare the whole ordered callback history with one list. request() sends a
 * single-ad request into container and then idles the main looper, so callbacks posted there are
 * delivered before the assertions run.
 */
package com.galrera.framework.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestAdUtilsTest {
    private Activity activity;
    private FrameLayout container;
    private final List<String> calls = new ArrayList<>();
    /**
     * Each prefix names the callback that fired: error("x") records "error:x", so success, fail,
     * error and timeout can be told apart in one list.
     */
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
        // A fresh activity and an empty container for every test; JUnit also builds a new test
        // instance per method, so calls starts empty each time.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /**
     * Every request uses app id 5001, and only platform, type and slot id vary between tests.
     */
    private static ReqAdParamBean bean(String platform, String type, String codeId) {
        ReqAdParamBean params = new ReqAdParamBean();
        params.setAdPlatform(platform);
        params.setAdType(type);
        params.setAdAppId("5001");
        params.setAdCodeId(codeId);
        return params;
    }

    private void request(ReqAdParamBean params) {
        AdCommonUtils.sendAdRequest(params, activity, activity, container, listener);
        // Runs the tasks the request queued on the main looper; without it, callbacks posted there
        // would arrive after the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashRequestReachesPangleAndReportsNoAd() {
        request(bean("csjad", "splash", "887001"));

        // A missing ad is reported through error(), not fail(), and the container stays empty.
        assertEquals(List.of("error:no ad for slot 887001"), calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void platformAndTypePickTheirLoaderIgnoringCase() {
        // Upper-case and mixed-case names still reach a loader, as the three distinct error texts
        // below show.
        request(bean("GDTAD", "Banner", "p1"));
        request(bean("ksad", "VIDEO", "42"));
        request(bean("csjad", "native", "c1"));

        assertEquals(List.of("error:code 5004 error : no ad for position p1",
                "error:code 40003 error : no ad for position 42",
                "error:error : no ad for slot c1"), calls);
    }

    @Test
    public void unknownPlatformOrTypeOrNoParamsLoadNothing() {
        // An unmatched platform, an unmatched type and null params all produce no callback at all.
        request(bean("admob", "banner", "1"));
        request(bean("csjad", "rewarded", "1"));
        request(null);

        assertTrue(calls.isEmpty());
    }

    @Test
    public void missingContainerAndBadKuaishouIdAreErrors() {
        // The request is sent without a container, so no looper idle follows it; the container
        // error is the first entry recorded.
        AdCommonUtils.sendAdRequest(bean("csjad", "splash", "1"), activity, activity, null, listener);
        // A slot id that is not a number fails parsing on this platform, and the parse exception's
        // text is passed on through error().
        request(bean("ksad", "native", "not-a-number"));

        assertEquals(List.of("error:显示内容的容器不能为空...",
                "error:error : For input string: \"not-a-number\""), calls);
    }

    @Test
    public void listRequestLeavesListEmptyOnNoAd() {
        List<AdExpressInfo> ads = new ArrayList<>();
        // All three requests share one list and are idled together once, and their callbacks
        // arrive in request order.
        for (String platform : new String[]{"csjad", "gdtad", "ksad"}) {
            AdCommonUtils.sendAdListRequest(bean(platform, "native", "7"), activity, activity, ads, listener);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ads.isEmpty());
        assertEquals(List.of("error:error : no ad for slot 7",
                "error:code 5004 error : no ad for position 7",
                "error:code 40003 error : no ad for position 7"), calls);
    }

    @Test
    public void showPutsALoadedAdInTheContainer() {
        NativeExpressADView adView = new NativeExpressADView(activity);

        // Showing an already loaded view adds it to the container as child 0 and reports success
        // once, with no looper idle needed.
        AdCommonUtils.sendShowAdReqeust(new AdExpressInfo("gdtad", adView), activity, activity, container, listener);

        assertSame(adView, container.getChildAt(0));
        assertEquals(List.of("success:success"), calls);
    }

    @Test
    public void permissionFlagOnlyTurnsOnExceptOnTheNativePath() {
        ReqAdParamBean params = bean("other", "banner", "1");
        params.setReqPermission(true);

        // After sendAdRequest with the extra false argument, reqPermission is still true; after
        // sendNativeAdRequest, it has been cleared.
        AdCommonUtils.sendAdRequest(params, activity, activity, container, listener, false);
        assertTrue(params.isReqPermission());
        AdCommonUtils.sendNativeAdRequest(params, activity, activity, container, new ArrayList<>(), listener, false);
        assertFalse(params.isReqPermission());
    }
}
