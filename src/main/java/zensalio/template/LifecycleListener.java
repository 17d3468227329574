/*
 * Declares lifecycle hooks; TemplateEngine calls onBegin and onAttach while building a tree, and
 * onRefresh and onChange when data is updated.
 */
package zensalio.template;

/**
 * 生命周期监听器
 */
public interface LifecycleListener {

    /**
     * 生成开始时调用
     */
    void onBegin();

    void onFinish();

    /**
     * 组件树创建完成后调用
     */
    void onAttach();

    void onRelease();

    void onVisibility(boolean visible);

    /**
     * 组件出现变化时调用
     *
     * @param change 组件变化信息
     */
    void onChange(WidgetChange change);

    /**
     * 数据变化重新绘制组件层级,调用于绘制开始
     */
    void onRefresh();
}
