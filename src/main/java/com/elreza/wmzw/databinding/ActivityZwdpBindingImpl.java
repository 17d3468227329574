/*
 * Builds the detail-screen binding from an already inflated root view. A static table assigns each
 * view id a slot, and mapBindings walks the view tree to fill a 74-slot array. The private
 * constructor casts each slot into the matching superclass field. No binding variables or
 * observables exist, so executeBindings only clears the dirty flag. The call order is constructor,
 * then invalidateAll, then requestRebind, and executeBindings runs later and leaves
 * hasPendingBindings false.
 */
package com.elreza.wmzw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.elreza.wmzw.R;

public class ActivityZwdpBindingImpl extends ActivityZwdpBinding {

    /**
     * Null because this layout includes no other layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array, covering slots 2 to 73. Slots 0 and 1,
     * the root and the native-ad view, are missing from the table. The constructor reads them from
     * those slots and clears their tags, so they are located through the tags they carry in the
     * layout.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root RelativeLayout, kept here because the superclass has no field for it.
     */
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.status_bar_view, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.row1_cell1, 8);
        sViewsWithIds.put(R.id.row1_cell2, 9);
        sViewsWithIds.put(R.id.row1_cell3, 10);
        sViewsWithIds.put(R.id.row2_cell1, 11);
        sViewsWithIds.put(R.id.row2_cell2, 12);
        sViewsWithIds.put(R.id.row2_cell3, 13);
        sViewsWithIds.put(R.id.row3_cell1, 14);
        sViewsWithIds.put(R.id.row3_cell2, 15);
        sViewsWithIds.put(R.id.row3_cell3, 16);
        sViewsWithIds.put(R.id.row4_cell1, 17);
        sViewsWithIds.put(R.id.row4_cell2, 18);
        sViewsWithIds.put(R.id.row4_cell3, 19);
        sViewsWithIds.put(R.id.row5_cell1, 20);
        sViewsWithIds.put(R.id.row5_cell2, 21);
        sViewsWithIds.put(R.id.row5_cell3, 22);
        sViewsWithIds.put(R.id.row6_cell1, 23);
        sViewsWithIds.put(R.id.row6_cell2, 24);
        sViewsWithIds.put(R.id.row6_cell3, 25);
        sViewsWithIds.put(R.id.row7_cell1, 26);
        sViewsWithIds.put(R.id.row7_cell2, 27);
        sViewsWithIds.put(R.id.row7_cell3, 28);
        sViewsWithIds.put(R.id.row8_cell1, 29);
        sViewsWithIds.put(R.id.row8_cell2, 30);
        sViewsWithIds.put(R.id.row8_cell3, 31);
        sViewsWithIds.put(R.id.row9_cell1, 32);
        sViewsWithIds.put(R.id.row9_cell2, 33);
        sViewsWithIds.put(R.id.row9_cell3, 34);
        sViewsWithIds.put(R.id.row10_cell1, 35);
        sViewsWithIds.put(R.id.row10_cell2, 36);
        sViewsWithIds.put(R.id.row10_cell3, 37);
        sViewsWithIds.put(R.id.row11_cell1, 38);
        sViewsWithIds.put(R.id.row11_cell2, 39);
        sViewsWithIds.put(R.id.row11_cell3, 40);
        sViewsWithIds.put(R.id.row12_cell1, 41);
        sViewsWithIds.put(R.id.row12_cell2, 42);
        sViewsWithIds.put(R.id.row12_cell3, 43);
        sViewsWithIds.put(R.id.row13_cell1, 44);
        sViewsWithIds.put(R.id.row13_cell2, 45);
        sViewsWithIds.put(R.id.row13_cell3, 46);
        sViewsWithIds.put(R.id.detail_layout, 47);
        sViewsWithIds.put(R.id.section1_layout, 48);
        sViewsWithIds.put(R.id.section1_text, 49);
        sViewsWithIds.put(R.id.section2_layout, 50);
        sViewsWithIds.put(R.id.section2_text1, 51);
        sViewsWithIds.put(R.id.section2_text2, 52);
        sViewsWithIds.put(R.id.section2_text3, 53);
        sViewsWithIds.put(R.id.section3_layout, 54);
        sViewsWithIds.put(R.id.section3_text1, 55);
        sViewsWithIds.put(R.id.section3_text2, 56);
        sViewsWithIds.put(R.id.section3_text3, 57);
        sViewsWithIds.put(R.id.section3_text4, 58);
        sViewsWithIds.put(R.id.section4_layout, 59);
        sViewsWithIds.put(R.id.section4_text1, 60);
        sViewsWithIds.put(R.id.section4_text2, 61);
        sViewsWithIds.put(R.id.section4_text3, 62);
        sViewsWithIds.put(R.id.section4_text4, 63);
        sViewsWithIds.put(R.id.section5_layout, 64);
        sViewsWithIds.put(R.id.section5_text1, 65);
        sViewsWithIds.put(R.id.section5_text2, 66);
        sViewsWithIds.put(R.id.section5_text3, 67);
        sViewsWithIds.put(R.id.section5_text4, 68);
        sViewsWithIds.put(R.id.section6_layout, 69);
        sViewsWithIds.put(R.id.section6_text1, 70);
        sViewsWithIds.put(R.id.section6_text2, 71);
        sViewsWithIds.put(R.id.bottom_layout, 72);
        sViewsWithIds.put(R.id.bottom_image, 73);
    }

    public ActivityZwdpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of the given length with each found view in its slot. A
        // view missing from the inflated tree leaves its slot null, and the matching field then
        // ends up null after the cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }

    private ActivityZwdpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tells ViewDataBinding that no observable fields are tracked. The casts follow
        // the superclass parameter order, not slot order. For example, the first TextView
        // argument, row11Cell3, reads slot 40, which the id table gives to R.id.row11_cell3. A
        // wrong index puts a different view in the field, or throws ClassCastException if the
        // types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[48]
            , (com.anythink.nativead.api.ATNativeView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            );
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag once the view is mapped, so later code that reads tags from these
        // views finds none.
        this.mboundView0.setTag(null);
        this.nativeAdView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it from the
        // view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags is made under this instance's lock, so a flag set
        // here is seen by hasPendingBindings and executeBindings on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No binding variables are declared, so nothing is stored, and the method returns true
        // whatever id it is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change to observed data never marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
