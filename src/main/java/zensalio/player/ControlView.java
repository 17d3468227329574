package zensalio.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

/**
 * DKPlayer's gesture controller under the hook and field names that its subclasses use:
 * initViews after the layout is inflated, onLockChanged and onScreenModeChanged for the lock and
 * player-mode callbacks, activity and controlWrapper for the host screen and the bound player.
 */
public abstract class ControlView extends GestureVideoController {

    protected Activity activity;
    protected ControlWrapper controlWrapper;

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        activity = mActivity;
        initViews();
    }

    protected void initViews() {
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        controlWrapper = mControlWrapper;
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        super.onLockStateChanged(isLocked);
        onLockChanged(isLocked);
    }

    protected void onLockChanged(boolean isLocked) {
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        onScreenModeChanged(playerState);
    }

    protected void onScreenModeChanged(int screenMode) {
    }

    public boolean isFullScreen() {
        return controlWrapper.isFullScreen();
    }
}
