package zensalio.flex;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The view of a FlexContainer: Google's FlexboxLayout, whose int codes FlexContainer uses.
 */
public class FlexLayout extends FlexboxLayout {
    private FlexContainer flexContainer;

    public FlexLayout(Context context) {
        super(context);
    }

    public void setFlexContainer(FlexContainer flexContainer) {
        this.flexContainer = flexContainer;
    }

    public static class LayoutParams extends FlexboxLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
