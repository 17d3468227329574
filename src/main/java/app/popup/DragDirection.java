package app.popup;

/**
 * Each value names the direction the content moves.
 */
public enum DragDirection {
    DragToUp,    //向上滑动
    DragToBottom, //向下滑动
    DragToLeft,  //向左滑动
    DragToRight  //向右滑动
}
