/*
 * Container that also routes video playback events to its own handler.
 */
package zensalio.player;

import android.content.Context;

import zensalio.layout2.ContainerLayout;

public abstract class VideoComponent extends ContainerLayout {

    public VideoComponent(Context context) {
        super(context);
    }

    @Override
    public void dispatchEvent(String eventName, String eventValue) {
        // The base class sees every event first. Only the five playback events then reach
        // handleEvent, and all others end after super. A null eventName throws
        // NullPointerException at the switch.
        super.dispatchEvent(eventName, eventValue);
        // only video playback events are forwarded
        switch (eventName) {
            case "onVideoPlay":
            case "onVideoPause":
            case "onVideoFinish":
            case "onVideoResume":
            case "onVideoProgress":
                handleEvent(eventName, eventValue);
                break;

        }
    }

    @Override public void refresh() {
        super.refresh();
    }
}
