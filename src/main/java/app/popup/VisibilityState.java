package app.popup;

/**
 * Showing and Dismissing are in-between; Show and Dismiss mark completion.
 */
public enum VisibilityState {

    Show,       //显示成功
    Showing,    //正在显示
    Dismiss,    //取消成功
    Dismissing, //正在取消
}
