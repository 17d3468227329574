package zensalio.util;

import android.view.View;

/**
 * The page that hosts the page elements: its video view and where its texts come from.
 */
public interface PageContext {

    View getVideoView();

    TextProvider getTextProvider();
}
