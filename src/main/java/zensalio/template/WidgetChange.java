/*
 * Carries a change type code and the affected widget; TemplateEngine.updateData sends type 0 with
 * the root widget to onChange.
 */
package zensalio.template;

import zensalio.layout2.ViewHost;

/**
 * 组件改变实体类
 */
public class WidgetChange {

    private ViewHost widget;
    private int changeType;

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setWidget(ViewHost widget) {
        this.widget = widget;
    }
}
