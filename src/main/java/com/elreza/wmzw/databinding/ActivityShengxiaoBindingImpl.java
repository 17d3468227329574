/*
 * Connects the layout's inflated view tree to ActivityShengxiaoBinding. The public constructor has
 * mapBindings walk the tree once, using the static id-to-slot table, to fill an 87-element array.
 * The private constructor casts those slots into the parent's view parameters, keeps slot 0 as the
 * root layout, clears two tags, registers itself on the root and schedules a first rebind. The
 * layout has no variables or expressions, so the data binding methods only track a dirty flag
 * under the instance lock: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package com.elreza.wmzw.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elreza.wmzw.R;

/**
 * Supplies the values for the view fields its abstract parent declares, plus the root layout it
 * keeps privately.
 */
public class ActivityShengxiaoBindingImpl extends ActivityShengxiaoBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids and their slots in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads and shared by every instance; keys are view ids and
        // values are indices into the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slot 0 is the root layout and slot 1 the native ad view, and
        // neither has an entry in this table.
        sViewsWithIds.put(R.id.shengxiaoView1, 2);
        sViewsWithIds.put(R.id.shengxiaoView2, 3);
        sViewsWithIds.put(R.id.shengxiaoImageView1, 4);
        sViewsWithIds.put(R.id.shengxiaoTextView25, 5);
        sViewsWithIds.put(R.id.shengxiaoScrollView, 6);
        sViewsWithIds.put(R.id.shengxiaoTextView26, 7);
        sViewsWithIds.put(R.id.shengxiaoImageView3, 8);
        sViewsWithIds.put(R.id.shengxiaoTextView70, 9);
        sViewsWithIds.put(R.id.shengxiaoTextView71, 10);
        sViewsWithIds.put(R.id.shengxiaoTextView72, 11);
        sViewsWithIds.put(R.id.shengxiaoTextView73, 12);
        sViewsWithIds.put(R.id.shengxiaoTextView01, 13);
        sViewsWithIds.put(R.id.shengxiaoTextView06, 14);
        sViewsWithIds.put(R.id.shengxiaoTextView11, 15);
        sViewsWithIds.put(R.id.shengxiaoTextView15, 16);
        sViewsWithIds.put(R.id.shengxiaoRelativeLayout2, 17);
        sViewsWithIds.put(R.id.shengxiaoLinearLayout1, 18);
        sViewsWithIds.put(R.id.shengxiaoTextView02, 19);
        sViewsWithIds.put(R.id.shengxiaoTextView03, 20);
        sViewsWithIds.put(R.id.shengxiaoTextView39, 21);
        sViewsWithIds.put(R.id.shengxiaoTextView43, 22);
        sViewsWithIds.put(R.id.shengxiaoTextView44, 23);
        sViewsWithIds.put(R.id.shengxiaoTextView45, 24);
        sViewsWithIds.put(R.id.shengxiaoTextView46, 25);
        sViewsWithIds.put(R.id.shengxiaoTextView47, 26);
        sViewsWithIds.put(R.id.shengxiaoTextView04, 27);
        sViewsWithIds.put(R.id.shengxiaoTextView48, 28);
        sViewsWithIds.put(R.id.shengxiaoTextView49, 29);
        sViewsWithIds.put(R.id.shengxiaoTextView50, 30);
        sViewsWithIds.put(R.id.shengxiaoTextView40, 31);
        sViewsWithIds.put(R.id.shengxiaoTextView41, 32);
        sViewsWithIds.put(R.id.shengxiaoTextView42, 33);
        sViewsWithIds.put(R.id.shengxiaoTextView05, 34);
        sViewsWithIds.put(R.id.shengxiaoTextView21, 35);
        sViewsWithIds.put(R.id.shengxiaoTextView27, 36);
        sViewsWithIds.put(R.id.shengxiaoTextView28, 37);
        sViewsWithIds.put(R.id.shengxiaoTextView29, 38);
        sViewsWithIds.put(R.id.shengxiaoLinearLayout2, 39);
        sViewsWithIds.put(R.id.shengxiaoTextView07, 40);
        sViewsWithIds.put(R.id.shengxiaoTextView08, 41);
        sViewsWithIds.put(R.id.shengxiaoTextView51, 42);
        sViewsWithIds.put(R.id.shengxiaoTextView53, 43);
        sViewsWithIds.put(R.id.shengxiaoTextView54, 44);
        sViewsWithIds.put(R.id.shengxiaoTextView55, 45);
        sViewsWithIds.put(R.id.shengxiaoTextView56, 46);
        sViewsWithIds.put(R.id.shengxiaoTextView09, 47);
        sViewsWithIds.put(R.id.shengxiaoTextView57, 48);
        sViewsWithIds.put(R.id.shengxiaoTextView58, 49);
        sViewsWithIds.put(R.id.shengxiaoTextView59, 50);
        sViewsWithIds.put(R.id.shengxiaoTextView60, 51);
        sViewsWithIds.put(R.id.shengxiaoTextView52, 52);
        sViewsWithIds.put(R.id.shengxiaoTextView10, 53);
        sViewsWithIds.put(R.id.shengxiaoTextView22, 54);
        sViewsWithIds.put(R.id.shengxiaoTextView30, 55);
        sViewsWithIds.put(R.id.shengxiaoTextView31, 56);
        sViewsWithIds.put(R.id.shengxiaoTextView32, 57);
        sViewsWithIds.put(R.id.shengxiaoLinearLayout3, 58);
        sViewsWithIds.put(R.id.shengxiaoTextView12, 59);
        sViewsWithIds.put(R.id.shengxiaoTextView13, 60);
        sViewsWithIds.put(R.id.shengxiaoTextView61, 61);
        sViewsWithIds.put(R.id.shengxiaoTextView62, 62);
        sViewsWithIds.put(R.id.shengxiaoTextView63, 63);
        sViewsWithIds.put(R.id.shengxiaoTextView64, 64);
        sViewsWithIds.put(R.id.shengxiaoTextView65, 65);
        sViewsWithIds.put(R.id.shengxiaoTextView14, 66);
        sViewsWithIds.put(R.id.shengxiaoTextView23, 67);
        sViewsWithIds.put(R.id.shengxiaoTextView33, 68);
        sViewsWithIds.put(R.id.shengxiaoTextView34, 69);
        sViewsWithIds.put(R.id.shengxiaoTextView35, 70);
        sViewsWithIds.put(R.id.shengxiaoLinearLayout4, 71);
        sViewsWithIds.put(R.id.shengxiaoTextView16, 72);
        sViewsWithIds.put(R.id.shengxiaoTextView17, 73);
        sViewsWithIds.put(R.id.shengxiaoTextView66, 74);
        sViewsWithIds.put(R.id.shengxiaoTextView67, 75);
        sViewsWithIds.put(R.id.shengxiaoTextView68, 76);
        sViewsWithIds.put(R.id.shengxiaoTextView69, 77);
        sViewsWithIds.put(R.id.shengxiaoTextView18, 78);
        sViewsWithIds.put(R.id.shengxiaoTextView19, 79);
        sViewsWithIds.put(R.id.shengxiaoTextView20, 80);
        sViewsWithIds.put(R.id.shengxiaoTextView24, 81);
        sViewsWithIds.put(R.id.shengxiaoTextView36, 82);
        sViewsWithIds.put(R.id.shengxiaoTextView37, 83);
        sViewsWithIds.put(R.id.shengxiaoTextView38, 84);
        sViewsWithIds.put(R.id.shengxiaoRelativeLayout1, 85);
        // The largest slot is 86, so the array needs 86 + 1 = 87 entries, the size passed to
        // mapBindings below; adding a view means a new slot and a larger size.
        sViewsWithIds.put(R.id.shengxiaoImageView2, 86);
    }
    /**
     * Root view from slot 0. The parent class has no field for it, so it is held here, and the
     * shown code uses it only to clear its tag.
     */
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings has to run inside the this(...) call because Java allows no statement before it,
     * so the array is computed as an argument and handed to the private constructor.
     */
    public ActivityShengxiaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parameter's declared type. If the view at that id in the layout has
     * a different class, construction fails here with a ClassCastException.
     */
    private ActivityShengxiaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's field order, not slot order, which is
        // why the slot numbers jump around; 0 local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[71]
            , (com.anythink.nativead.api.ATNativeView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[3]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root, cast to LinearLayout, so this cast fails if the layout's root type
        // changes.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once mapping is done, this resets the tag of the root to null, and the next line does
        // the same for the ad view, leaving the tag of these views free for other code.
        this.rootLayout.setTag(null);
        this.shengxiaoNativeAdView.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this object instead of mapping the tree again.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind; with no expressions, that rebind
        // only clears the flag.
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then calls requestRebind outside it, so scheduling does
     * not happen while this object's monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set: from construction, because the field starts at all ones,
     * until executeBindings sets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as set but stores nothing, since the layout declares no variables;
     * the argument is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field id, so no observed change ever triggers a rebind, matching the
     * 0 local field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag under the lock. No view is written, so texts and images stay
     * whatever other code sets on the fields.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
