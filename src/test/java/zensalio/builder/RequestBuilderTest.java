/*
 * Builds an Instant.Req with RequestBuilder, carrying an origin and secret, a target package and
 * path, a from-scene JSON and one stat pair. The request runs under Robolectric with no platform
 * present. Both request and preload report through the callback with code -8. The test thread
 * waits on an AtomicReference that the callback fills, because the response arrives
 * asynchronously.
 */
package zensalio.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elreza.wmzw.AppStarter;
import com.oplus.instant.router.Instant;
import com.oplus.instant.router.callback.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Callback.Response await(AtomicReference<Callback.Response> ref) throws InterruptedException {
        // AppStarter.await returns once the callback has stored a response; the reference stays
        // null until then.
        AppStarter.await(() -> ref.get() != null);
        return ref.get();
    }

    private Instant.Req build(AtomicReference<Callback.Response> ref) {
        return new RequestBuilder("origin-1", "secret-1")
                .setPackage("com.demo.game").setPath("/level").setFrom(new JsonFromBuilder().setScene("banner").build())
                .putStat("pos", "3")
                .setCallback(new Callback() {
                    @Override
                    public void onResponse(Response response) {
                        ref.set(response);
                    }
                }).build();
    }

    @Test
    public void requestWithoutThePlatformFailsAsNotFound() throws Exception {
        AtomicReference<Callback.Response> ref = new AtomicReference<>();
        Instant.Req req = build(ref);
        assertTrue(req instanceof ParamsRequest);
        req.request(context);
        Callback.Response response = await(ref);
        // Without the platform the request fails through the callback with code -8 instead of
        // throwing.
        assertEquals(-8, response.getCode());
        assertEquals("platform not found", response.getMsg());
    }

    @Test
    public void preloadCarriesThePackageOfTheBuiltUri() throws Exception {
        AtomicReference<Callback.Response> ref = new AtomicReference<>();
        build(ref).preload(context);
        Callback.Response response = await(ref);
        assertEquals(-8, response.getCode());
        // The preload message joins 104 and the target package with '#', showing that the package
        // set on the builder reaches the preload.
        assertEquals("104#com.demo.game", response.getMsg());
    }
}
