/*
 * Stack of BrowserView pages with push and pop. destroyAll destroys every page from bottom to top,
 * then empties the stack.
 */
package zensalio.webview;

import java.util.Iterator;
import java.util.Stack;

/**
 * Page Stack
 */
class ViewStack {

    private Stack stack;

    ViewStack() {
        stack = new Stack();
    }

    BrowserView pop() {
        // Throws EmptyStackException when empty, so callers check isEmpty first.
        return (BrowserView) stack.pop();
    }

    void push(BrowserView view) {
        stack.push(view);
    }

    boolean isEmpty() {
        return stack.isEmpty();
    }

    void destroyAll() {
        if (this.isEmpty()) return;
        Iterator iterator = stack.iterator();
        BrowserView browserView;
        while (iterator.hasNext()) {
            browserView = (BrowserView) iterator.next();
            browserView.destroy();
        }
        stack.clear();
    }

}
