/*
 * Handed to each widget that TemplateEngine.bindWidget visits; takes a ViewHost.
 */
package zensalio.template;

import zensalio.layout2.ViewHost;

/**
 * 组件回调
 */
public interface WidgetCallback {

    void onWidget(ViewHost view);

}
