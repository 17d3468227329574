package app.draggable;

/**
 * Handler for scroll state changes.
 */
public abstract class ScrollHandler {

    /**
     * Called when the scroll state changes.
     * 
     * @param state The new scroll state
     */
    public abstract void setScrollState(int state);
}
