/*
 * Receives a touch MotionEvent together with the widget it belongs to.
 */
package zensalio.template;

import android.view.MotionEvent;

import zensalio.layout2.ViewHost;

/**
 * 触摸监听器
 */
public interface TouchListener {
    public void onTouch(ViewHost view, MotionEvent e);
}
