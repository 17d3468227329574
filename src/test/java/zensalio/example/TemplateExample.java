package zensalio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zensalio.event.EventBinding;
import zensalio.expr.ExprResolver;
import zensalio.expr2.PlaceholderResolver;
import zensalio.flex.FlexContainer;
import zensalio.image.ItemBase;
import zensalio.layout2.ViewHost;
import zensalio.rating.StarRatingWidget;
import zensalio.template.EventListener;
import zensalio.template.TemplateConfig;
import zensalio.template.TemplateEngine;
import zensalio.template.WidgetEvent;
import zensalio.template.WidgetFactory;
import zensalio.util2.GradientUtils;
import zensalio.widget.ImageLoader;
import zensalio.widget.ServiceManager;

/**
 * Example: builds src/test/resources/example/card.json into views through TemplateEngine, binds
 * data, taps the button (its action opens the user's link), lets the timers and the animation run
 * and writes target/example/card.png. Run: mvn -B test -Dtest=TemplateExample
 * <p>
 * The program hands the engine its widget types through ServiceManager, as a host app does: the
 * library's FlexContainer and image widget, and a text and a button widget of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateExample {

    /** A text widget: "text", "textColor", "textSize" (sp). */
    public static class TextWidget extends ViewHost {
        public TextWidget(Context context) {
            super(context);
        }

        @Override
        public View createView() {
            return new TextView(context);
        }

        @Override
        public void dispatchEvent(String name, String value) {
            TextView text = (TextView) view;
            switch (name) {
                case "text":
                    text.setText(value);
                    break;
                case "textColor":
                    text.setTextColor(GradientUtils.parseColorOrBlack(value));
                    break;
                case "textSize":
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(value));
                    break;
            }
        }
    }

    public static class ButtonWidget extends TextWidget {
        public ButtonWidget(Context context) {
            super(context);
        }

        @Override
        public View createView() {
            Button button = new Button(context);
            button.setAllCaps(false);
            return button;
        }
    }

    /** Loads a file path into the image view. */
    static class FileImageLoader implements ImageLoader {
        @Override
        public void load(TemplateConfig config, String url, ImageView imageView) {
            imageView.setImageBitmap(decode(url));
        }

        @Override
        public void loadResized(TemplateConfig config, String url, ImageView imageView, int maxWidth, int maxHeight) {
            load(config, url, imageView);
        }

        @Override
        public void loadBitmap(TemplateConfig config, String url, BitmapCallback callback) {
            callback.onBitmapLoaded(decode(url));
        }

        private static Bitmap decode(String path) {
            try {
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * The program's event handling: "openUrl" opens the link, every action is logged.
     */
    public static class Actions implements EventListener {
        public final List<String> log = new ArrayList<>();
        private final Context context;

        public Actions(Context context) {
            this.context = context;
        }

        @Override
        public void onWidgetEvent(ViewHost view, String eventType, EventBinding.Action action) {
            log.add(eventType + " -> " + action.getName() + " " + action.getParams());
        }

        @Override
        public void onEventAction(WidgetEvent event, EventCallback callback, EventTag tag) {
            JSONObject json = event.getEvent();
            String type = json.optString("type");
            if ("openUrl".equals(type)) {
                String url = PlaceholderResolver.resolvePlaceholder(json.optString("url"), event.getWidget().getData());
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                log.add(json.optString("on") + " -> openUrl " + url);
            } else {
                log.add(json.optString("on") + " -> " + type);
            }
            callback.onEvent(event);
        }
    }

    /** Registers the widget types, the image loader, the expression resolver and the gestures. */
    public static void install(Context context) {
        List<WidgetFactory> factories = Arrays.asList(
                new WidgetFactory("FlexLayout") {
                    @Override
                    public ViewHost create(Context c) {
                        return new FlexContainer(c);
                    }
                },
                new WidgetFactory("Text") {
                    @Override
                    public ViewHost create(Context c) {
                        return new TextWidget(c);
                    }
                },
                new WidgetFactory("Button") {
                    @Override
                    public ViewHost create(Context c) {
                        return new ButtonWidget(c);
                    }
                },
                new WidgetFactory("Image") {
                    @Override
                    public ViewHost create(Context c) {
                        return new ItemBase(c);
                    }
                },
                new WidgetFactory("Rating") {
                    @Override
                    public ViewHost create(Context c) {
                        return new StarRatingWidget(c);
                    }
                });
        ServiceManager services = ServiceManager.getInstance();
        services.init(context, () -> factories, new FileImageLoader());
        services.setProvider(new ExprResolver());
        services.collectItems(null);
    }

    public static JSONObject readTemplate(String name) throws Exception {
        try (InputStream in = TemplateExample.class.getResourceAsStream("/example/" + name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static JSONObject user(String name, boolean vip, String avatar) throws Exception {
        return new JSONObject().put("user", new JSONObject().put("name", name).put("vip", vip)
                .put("avatar", avatar).put("link", "https://example.org/u/" + name));
    }

    /** Lays the tree out 360 dp wide. */
    public static void layout(View root) {
        int width = (int) (360 * root.getResources().getDisplayMetrics().density);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    static void writePng(Bitmap bitmap, File file) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Files.write(file.toPath(), bytes.toByteArray());
    }

    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File("target/example");
        out.mkdirs();
        // The avatar the image widget shows: a plain teal circle.
        Bitmap avatar = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#00897B"));
        new Canvas(avatar).drawCircle(48, 48, 46, paint);
        File avatarFile = new File(out, "avatar.png");
        writePng(avatar, avatarFile);

        install(app);
        TemplateEngine engine = new TemplateEngine(app);
        Actions actions = new Actions(app);
        engine.setEventListener(actions);
        ViewHost root = engine.buildWithSubTemplates(readTemplate("card.json"),
                user("Ann", false, avatarFile.getAbsolutePath()), null);
        System.out.println("built:  " + ((TextView) root.findById("title").getView()).getText()
                + " / " + ((TextView) root.findById("go").getView()).getText());
        engine.updateData(user("Bob", true, avatarFile.getAbsolutePath()));
        System.out.println("bound:  " + ((TextView) root.findById("title").getView()).getText()
                + " / " + ((TextView) root.findById("go").getView()).getText());

        layout(root.getView());
        tap(root.findById("go").getView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        for (String line : actions.log) {
            System.out.println("action: " + line);
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        System.out.println("opened: " + (opened == null ? null : opened.getData()));
        System.out.println("button alpha after the animation: " + root.findById("go").getView().getAlpha());

        View view = root.getView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File(out, "card.png");
        writePng(bitmap, png);
        System.out.println("wrote " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
