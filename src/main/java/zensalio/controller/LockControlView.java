/*
 * Standard player controller that adds a lock button and a loading spinner on top of ControlView,
 * with its layout taken from getLayoutId. initViews binds both views. The player then drives them
 * through the lock, screen-mode, play-state and visibility callbacks. These callbacks all change
 * the same lockButton, so whichever runs last decides its visibility. setupPanels must be called
 * to attach the title, status, error, completion, gesture and playback components, and its flag
 * picks the playback panel.
 */
package zensalio.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import zensalio.player.ControlView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import zensalio.log3.DisplayUtil;

import xyz.doikki.videocontroller.R;

public class LockControlView extends ControlView implements View.OnClickListener {

    /**
     * Lock toggle whose selected state follows the lock; the screen-mode, play-state and
     * visibility callbacks all change whether it is shown.
     */
    protected ImageView lockButton;
    /**
     * Spinner shown for play states 1 and 6 and hidden for every other listed state.
     */
    protected ProgressBar loadingBar;

    public LockControlView(Context context) {
        this(context, null);
    }

    public LockControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // lockButton and loadingBar stay null until this runs, and every callback below uses them
        // without a null check.
        super.initViews();

        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.loading);
    }

    /**
     * 更新锁屏状态
     */
    @Override
    protected void onLockChanged(boolean isLocked) {
        // The selected state mirrors the new lock state, and a short toast announces each change,
        // including one made through onClick.
        if (isLocked) {
            lockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.dkplayer_locked, Toast.LENGTH_SHORT).show();
        } else {
            lockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.dkplayer_unlocked, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onScreenModeChanged(int screenMode) {
        super.onScreenModeChanged(screenMode);
        switch (screenMode) {
            // Mode 10 stretches the controller to fill its parent and hides the lock button.
            case 10:
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(GONE);
                break;
            case 11:
                // Mode 11 shows the lock button only while the controls are showing; other modes
                // leave its visibility as it was.
                if (isShowing()) {
                    lockButton.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }
                break;
        }

        // Margins change only in full screen with an attached activity; other requested
        // orientations keep the current margins.
        if (activity != null && isFullScreen()) {
            int orientation = activity.getRequestedOrientation();
            int sideMargin = DisplayUtil.dp2px(getContext(), 24);
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                FrameLayout.LayoutParams lockParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                lockParams.setMargins(sideMargin, 0, sideMargin, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams lockParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                // Only this orientation adds the cutout height to both sides; for example,
                // sideMargin 72 and cutoutHeight 80 give margins of 152 on the left and on the
                // right.
                lockParams.setMargins(sideMargin + cutoutHeight, 0, sideMargin + cutoutHeight, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                FrameLayout.LayoutParams lockParams = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                lockParams.setMargins(sideMargin, 0, sideMargin, 0);
            }
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // States not listed here leave both views unchanged.
        switch (playState) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 7:
                loadingBar.setVisibility(GONE);
                break;
            // State 0 also clears the lock button's selection, as does state 5, which also hides
            // the button.
            case 0:
                lockButton.setSelected(false);
                loadingBar.setVisibility(GONE);
                break;
            case 1:
            case 6:
                loadingBar.setVisibility(VISIBLE);
                break;
            case 5:
                loadingBar.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                lockButton.setSelected(false);
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Acts only while locked; when unlocked, this callback does nothing.
        if (controlWrapper.isLocked()) {
            if (isVisible) {
                // Shows and animates the button only if it was GONE, so a repeated show does not
                // restart the animation.
                if (lockButton.getVisibility() == GONE) {
                    lockButton.setVisibility(VISIBLE);
                    if (anim != null) {
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                lockButton.setVisibility(GONE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }

    /**
     * Adds the components in this order; isLockFullScreen picks LiveControlView over
     * VodControlView, and true also passes false to setCanChangePosition.
     */
    public void setupPanels(String title, boolean isLockFullScreen) {
        CompleteView topBar = new CompleteView(getContext());
        ErrorView clock = new ErrorView(getContext());
        PrepareView status = new PrepareView(getContext());
        status.setClickStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(topBar, clock, status, titleView);
        if (isLockFullScreen) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));

        setCanChangePosition(!isLockFullScreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    public void onClick(View v) {
        // Only the lock view is handled; clicks on any other view are ignored.
        if (v.getId() == R.id.lock) {
            controlWrapper.toggleLockState();
        }
    }
}
