package app.wheel;

/**
 * Interface for wheel value changed callback.
 */
public interface WheelListener {
    /**
     * Called when wheel value changed.
     *
     * @param newIndex The new selected index.
     */
    void onValueChanged(int newIndex);
}
