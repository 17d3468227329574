/*
 * Static wrapper that returns a CompoundButton's button drawable through
 * CompoundButton.getButtonDrawable.
 */
package zensalio.util2;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonUtils {

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
