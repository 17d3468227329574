/*
 * Holds the settings and state flags for one popup part: its anchor view, animator and callback,
 * touch and dismiss behaviour, offsets, sizes and lifecycle. The constructor fills in defaults for
 * most fields. children, lifecycle, offsetX, offsetY, width, height, maxWidth and maxHeight stay
 * at null or zero until assigned. getScreenRect reads where the anchor sits.
 */
package zensalio.model2;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import zensalio.animation2.BaseAnimator;
import zensalio.popup.AnimationType;
import app.popup.PopupSide;

public class PartConfig {
    //组件属性
    public View anchorView;//所依附的视图
    public Boolean visible;//部件可见性
    public Boolean clickable;//是否可点击触摸事件
    //事件集合
    public AnimationType callback;
    public BaseAnimator animator;//部件控制器
    public Boolean dismissOnTouch;//是否在触发点击时销毁部件
    public Boolean cancelable;//是否可以点击外部区域销毁
    public Boolean enabled;//操作可以用

    /**
     * A raw ArrayList with no element type; it is null until assigned.
     */
    public ArrayList children;//子部件
    public PointF point;//触发返回点
    public float radius;//触摸返回半径


    public Boolean dismissed;

    public Boolean autoDismiss;//显示部件时是否自动隐藏
    public PopupSide receiver;
    public int offsetX;
    public int offsetY;
    public Boolean interruptible;
    public Boolean animated;//部件是否采用动画
    public Boolean touchable;//部件内部是否可触摸
    public int gravity;//对齐方式

    public int animationDuration;//动画展示时长

    public int offsetMargin;//窗口WMS边界值
    public boolean outsideTouchable;
    public boolean focusable;//是否触发输入法事件
    public boolean showing;//是否正在显示
    public boolean dismissible;//是否可关闭
    public boolean fullscreen;//是否全屏
    public boolean blocking;//阻塞事件分发

    public int width;
    public int height;
    public boolean clipped;
    public boolean overlapping;
    public boolean drawn;
    public boolean ready;
    public boolean attached;
    public boolean transparent;
    public boolean started;
    public int priority;
    public int targetId;
    public int elevation;
    /**
     * Every boxed Boolean field is given a value here, so none starts out null. locked is set here
     * too, though it is declared further down.
     */
    public PartConfig() {
        enabled = true;
        visible = true;
        clickable = true;
        dismissOnTouch = true;
        cancelable = false;
        anchorView = null;
        callback = null;
        animator = null;
        point = null;
        radius = 15;
        dismissed=false;
        autoDismiss = true;
        receiver = null;
        interruptible = false;
        animated = true;
        touchable = true;
        gravity = 0;
        animationDuration = 0;
        offsetMargin = 0;
        outsideTouchable = true;
        focusable = false;
        showing = true;
        dismissible = true;
        fullscreen = false;
        blocking = false;
        clipped = false;
        overlapping = false;
        drawn = false;
        ready = false;
        attached = false;//还未挂载
        transparent = false;
        started = false;//生命周期处于start阶段
        priority = 0;//优先级
        targetId = -1;//弹窗请求结果触发的目标部件id
        elevation = 0;//动画的高度
        locked = false;

    }

    /**
     * Needs a non-null, measured anchorView. The rect is in window coordinates from
     * getLocationInWindow. Example: location (40, 120) and measured size 200×80 give Rect(40, 120,
     * 240, 200).
     */
    public Rect getScreenRect() {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + anchorView.getMeasuredWidth(), location[1] + anchorView.getMeasuredHeight());
    }
    public Lifecycle lifecycle;
    public int maxWidth;
    public int maxHeight;
    public Boolean locked ;

}
