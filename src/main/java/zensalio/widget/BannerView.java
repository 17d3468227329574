/*
 * Banner container that builds its pages from one child template and a JSON data list. The child
 * passed to addChild is not shown itself; it is kept as the template source, and a later addChild
 * replaces it. Settings arrive as string properties through setProperty, createView makes the
 * PageBannerView, and refresh applies the settings and builds one page per dataList entry. Both
 * createView and addChild must therefore happen before a refresh that finds data.
 */
package zensalio.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import zensalio.banner.PageBannerView;
import zensalio.layout2.ContainerLayout;
import zensalio.layout2.ViewHost;
import zensalio.template.TemplateEngine;
import zensalio.util2.DisplayUtils;
import zensalio.util2.GradientUtils;
import zensalio.util2.JsonUtils;
import zensalio.util2.ValueParser;

public class BannerView extends ContainerLayout {

    /**
     * Template source: refresh reads getTemplate from it for every page it builds.
     */
    private ViewHost dataProvider;
    private View bannerView;

    /**
     * 模板的数据源
     */
    private JSONArray dataList;

    private String direction;
    private float nextMargin;
    private float pageMargin;
    private float previousMargin;
    private float pageCount;
    private boolean loop = true;
    private boolean autoplay = true;
    private String effect = "normal";
    private boolean indicator = true;
    private int indicatorSelectedColor = Color.parseColor("#ffffff");
    private int indicatorColor = Color.parseColor("#666666");
    private float delayStart = 0;
    /**
     * Autoplay interval, truncated to int in refresh; a "speed" property passes 500 as the parser
     * fallback, not this default of 2000.
     */
    private float speed = 2000;

    @Override
    public void addChild(ViewHost viewHost) {
        this.dataProvider = viewHost;
    }

    @Override
    public void addChild(ViewHost viewHost, ViewGroup.LayoutParams params) {
        addChild(viewHost);
    }

    @Override
    public void setProperty(String key, String value) {
        // The superclass handles base properties first; keys not listed below are left to it
        // alone.
        super.setProperty(key, value);
        if (TextUtils.isEmpty(key)) return;
        switch (key) {
            case "speed":
                this.speed = ValueParser.parseFloat(value, 500);
                break;
            case "delayStart":
                this.delayStart = ValueParser.parseFloat(value, 0);
                break;
            case "indicatorSelectedColor":
                this.indicatorSelectedColor = GradientUtils.parseColorOrBlack(value);
                break;
            case "indicatorColor":
                this.indicatorColor = GradientUtils.parseColorOrBlack(value);
                break;
            case "indicator":
                this.indicator = ValueParser.parseBoolean(value, true);
                break;
            case "effect":
                this.effect = value;
                break;
            case "autoplay":
                this.autoplay = ValueParser.parseBoolean(value, true);
                break;
            case "loop":
                this.loop = ValueParser.parseBoolean(value, true);
                break;
            case "pageCount":
                // Passed to setPageScale in refresh, with 1 as the fallback given to the parser.
                this.pageCount = ValueParser.parseFloat(value, 1);
                break;
            case "previousMargin":
                // The three margins arrive in dp, are stored in pixels, and are truncated to int
                // in refresh.
                this.previousMargin = DisplayUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;
            case "nextMargin":
                this.nextMargin = DisplayUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;
            case "pageMargin":
                this.pageMargin = DisplayUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;
            case "dataList":
                // Parsed once here; each later refresh reuses the same array.
                this.dataList = JsonUtils.parseArray(value, null);
                break;
            case "direction":
                this.direction = value;
                break;
        }
    }

    /**
     * JSON configuration is ignored; this widget takes its settings only through setProperty.
     */
    @Override
    public void parseJson(JSONObject json) {
    }

    public BannerView(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // refresh casts this field back to PageBannerView, so it relies on this method having run
        // first.
        bannerView = new PageBannerView(context);
        ((PageBannerView) bannerView).setCallback(this);
        return bannerView;
    }

    @Override
    public void refresh() {
        super.refresh();
        // With no data the existing pages and settings are left unchanged.
        if (dataList == null || dataList.length() <= 0) return;
        ((PageBannerView) bannerView).setPageMargin((int) pageMargin) // 页面间距
                .setLeftPadding((int) previousMargin) // 左侧内边距
                .setRightPadding((int) nextMargin) // 右侧内边距
                .setIndicatorVisible(indicator)
                .setSelectedColor(indicatorSelectedColor)
                .setUnselectedColor(indicatorColor)
                .setPageStyle(effect) // 切换效果
                .setLoop(loop) // 是否循环
                .setPageScale(pageCount) // item在父容器中的显示比例
                .setAutoPlay(autoplay)
                .setAutoPlayInterval((int) speed) // 自动轮播时间间隔
                .setIndicatorVisible(indicator); // 显示指示器
        // Each entry gets its own engine built from the same template and bound to that entry;
        // non-object entries bind null. The pages of an earlier refresh go first.
        ((PageBannerView) bannerView).removeItems();
        for (int i = 0; i < dataList.length(); i++) {
            TemplateEngine child = new TemplateEngine(context);
            // Each page's engine reports its events to this banner's listener.
            child.setEventListener(eventListener);
            // Needs addChild to have set dataProvider first.
            ViewHost host = child.createWidget(dataProvider.getTemplate(), null);
            JSONObject jsonObject = dataList.optJSONObject(i);
            child.updateData(jsonObject);
            ((PageBannerView) bannerView).addItem(host);
        }
        // Autoplay starts only after every page has been added.
        if (autoplay) {
            ((PageBannerView) bannerView).startPager();
        }
    }
}
