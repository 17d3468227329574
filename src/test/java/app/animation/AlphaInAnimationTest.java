/*
 * The first test drives the fade animator by hand and reads the view's alpha at the start and at
 * the end. It also checks that each createAnimators call builds a new animator. The second test
 * checks that the inflater gives a view carrying its parent's layout params without adding it to
 * the parent.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import app.view.ItemViewInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The item fade-in and the item-view inflater that the list adapters use. */
@RunWith(RobolectricTestRunner.class)
public class AlphaInAnimationTest {

    @Test
    public void fadesInFromTheStartAlpha() {
        View view = new View(RuntimeEnvironment.getApplication());
        Animator[] animators = new AlphaInAnimation(0.25f).createAnimators(view);
        ObjectAnimator animator = (ObjectAnimator) animators[0];
        assertEquals(300, animator.getDuration());
        // Setting the play time applies the animated value to the view at once, so alpha can be
        // read without running a looper.
        animator.setCurrentPlayTime(0);
        assertEquals(0.25f, view.getAlpha(), 0.001f);
        animator.setCurrentPlayTime(300);
        assertEquals(1f, view.getAlpha(), 0.001f);
        assertNotSame(animators[0], new AlphaInAnimation(0.25f).createAnimators(view)[0]);

        ((ObjectAnimator) new AlphaInAnimation(0.5f, 1, null).createAnimators(view)[0]).setCurrentPlayTime(0);
        assertEquals(0f, view.getAlpha(), 0.001f);
        // A null view throws NullPointerException as soon as the animators are built.
        assertThrows(NullPointerException.class, () -> new AlphaInAnimation(0f).createAnimators(null));
    }

    @Test
    public void inflatesWithoutAttaching() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View item = ItemViewInflater.inflateItemView(parent, android.R.layout.simple_list_item_1);
        assertEquals(0, parent.getChildCount());
        // FrameLayout params show that the parent was used to build the layout params, even though
        // the view was never added to it.
        assertEquals(FrameLayout.LayoutParams.class, item.getLayoutParams().getClass());
    }
}
