/*
 * Keeps a list of child ViewHost wrappers alongside the Android view tree. Adding a child puts it
 * in the list and, when the child has a View, attaches that View to this host's view, cast to
 * ViewGroup. Lookups by id or name check this host first, then ask each child in insertion order
 * and return the first hit. The nested LayoutParams collects string attributes, converting sizes
 * from dp to pixels, and later builds a MarginLayoutParams in which per-side margins override the
 * shared one.
 */
package zensalio.layout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zensalio.util2.DisplayUtils;

public abstract class ContainerLayout extends ViewHost {

    /**
     * Children in the order they were added; that order decides which match findById and
     * findByName return first.
     */
    protected List<ViewHost> children = new ArrayList<>();

    public ContainerLayout(Context context) {
        this(context, null);
    }

    public ContainerLayout(Context context, ContainerLayout parent) {
        super(context, parent);
    }

    /**
     * Returns the live list, so a caller's edits change lookups directly; editing the list does
     * not add or remove any views.
     */
    public List<ViewHost> getChildren() {
        return children;
    }

    public void addChild(ViewHost child){
        // Null children are ignored. A child without a View is still listed, and so still found by
        // lookups, but nothing joins the view tree.
        if(null == child){
            return;
        }
        children.add(child);
        View childView = child.getView();
        if(null != childView){
            // This host's view must be a ViewGroup; otherwise the cast throws ClassCastException
            // after the child is already in the list.
            ViewGroup parent = (ViewGroup)this.view;
            parent.addView(childView);
        }
    }

    /**
     * Same as addChild above, but passes the given params on to ViewGroup.addView.
     */
    public void addChild(ViewHost child, ViewGroup.LayoutParams params){
        if(null == child){
            return;
        }
        children.add(child);
        View childView = child.getView();
        if(null != childView){
            ViewGroup parent = (ViewGroup)this.view;
            parent.addView(childView, params);
        }
    }

    @Override
    public ViewHost findById(String id){
        // An empty or null id never matches this host itself, but the children are still searched
        // with it.
        if(!TextUtils.isEmpty(id) && TextUtils.equals(id, this.id)){
            return this;
        }
        // The first child in list order whose searchById gives a result wins, even if a later
        // child also matches.
        for(ViewHost child: children){
            if(null != child){
                ViewHost found = child.searchById(id);
                if(null != found){
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public ViewHost findByName(String name){
        // Same rule as findById, applied to name through searchByName.
        if(!TextUtils.isEmpty(name) && TextUtils.equals(name, this.name)){
            return this;
        }
        for(ViewHost child: children){
            if(null != child){
                ViewHost found = child.searchByName(name);
                if(null != found){
                    return found;
                }
            }
        }
        return null;
    }

    public LayoutParams createLayoutParams(){
        // Binds the params to this container so that match_parent can check this container's own
        // size.
        return new LayoutParams(this);
    }
    @Override
    public void refresh() {
        super.refresh();
    }

    public static class LayoutParams {
        /**
         * Sizes hold WRAP_CONTENT (-2), MATCH_PARENT (-1) or a pixel value from parseDp.
         */
        protected float width = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected float minWidth = 0;
        protected float minHeight = 0;
        protected float margin;
        protected float marginLeft, marginRight, marginTop, marginBottom;
        /**
         * The flags tell an explicit zero apart from an unset side, so marginLeft=0 still
         * overrides a nonzero margin.
         */
        protected boolean hasMarginLeft, hasMarginRight, hasMarginTop, hasMarginBottom;
        protected float padding;
        protected float paddingLeft, paddingRight, paddingTop, paddingBottom;
        protected boolean hasPaddingLeft, hasPaddingRight, hasPaddingTop, hasPaddingBottom;
        /**
         * Container these params belong to; when null, match_parent is kept as MATCH_PARENT.
         */
        protected ContainerLayout owner;

        protected ViewGroup.LayoutParams params;
        /**
         * Unknown names are ignored, and a repeated name overwrites the earlier value. Any value
         * other than the two keywords goes through parseDp.
         */
        public void setAttribute(Context context, String name, String value){
            if(TextUtils.isEmpty(name)){
                return;
            }
            switch (name){
                case "width":
                    if(TextUtils.equals(value, "match_parent")){
                        // match_parent becomes WRAP_CONTENT when the owning container's own width
                        // is WRAP_CONTENT; with no owner or a non-container owner it stays
                        // MATCH_PARENT.
                        if(null != owner && owner.isContainer() && owner.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT){
                            width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }else{
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }else if(TextUtils.equals(value, "wrap_content")){
                        width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }else{ //dp
                        // Example: "16" at density 2 gives 16*2+0.5 = 32.5, kept as a float and
                        // cut to 32 in toLayoutParams.
                        width = DisplayUtils.parseDp(context, value);
                    }
                    break;
                case "height":
                    if(TextUtils.equals(value, "match_parent")){
                        // Same fallback as width, checked against the owner's height.
                        if(null != owner && owner.isContainer() && owner.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT){
                            height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }else{
                            height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    }else if(TextUtils.equals(value, "wrap_content")){
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }else{ //dp
                        height = DisplayUtils.parseDp(context, value);
                    }
                    break;
                case "margin":
                    // Example: margin=8 with only marginTop=4 at density 1 gives 8.5 on three
                    // sides and 4.5 on top, which become 8, 8, 4, 8 pixels.
                    margin = DisplayUtils.parseDp(context, value);
                    break;
                case "marginLeft":
                    marginLeft = DisplayUtils.parseDp(context, value);
                    hasMarginLeft = true;
                    break;
                case "marginRight":
                    marginRight = DisplayUtils.parseDp(context, value);
                    hasMarginRight = true;
                    break;
                case "marginTop":
                    marginTop = DisplayUtils.parseDp(context, value);
                    hasMarginTop = true;
                    break;
                case "marginBottom":
                    marginBottom = DisplayUtils.parseDp(context, value);
                    hasMarginBottom = true;
                    break;
                case "padding":
                    padding = DisplayUtils.parseDp(context, value);
                    break;
                case "paddingLeft":
                    paddingLeft = DisplayUtils.parseDp(context, value);
                    hasPaddingLeft = true;
                    break;
                case "paddingRight":
                    paddingRight = DisplayUtils.parseDp(context, value);
                    hasPaddingRight = true;
                    break;
                case "paddingTop":
                    paddingTop = DisplayUtils.parseDp(context, value);
                    hasPaddingTop = true;
                    break;
                case "paddingBottom":
                    paddingBottom = DisplayUtils.parseDp(context, value);
                    hasPaddingBottom = true;
                    break;
                case "minWidth":
                    minWidth = DisplayUtils.parseDp(context, value);
                    break;
                case "minHeight":
                    minHeight = DisplayUtils.parseDp(context, value);
                    break;
            }
        }

        public ViewGroup.LayoutParams toLayoutParams(){
            // Casting truncates, so together with parseDp's +0.5 it rounds positive sizes to the
            // nearest pixel. The keyword values -1 and -2 skip parseDp and pass through unchanged.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int)width, (int)height);
            // Each side takes its own value when its flag is set, and the shared margin otherwise.
            params.leftMargin = (int)(hasMarginLeft ? marginLeft : margin);
            params.rightMargin = (int)(hasMarginRight ? marginRight : margin);
            params.topMargin = (int)(hasMarginTop ? marginTop : margin);
            params.bottomMargin = (int)(hasMarginBottom ? marginBottom : margin);
            return params;
        }

        public LayoutParams(ContainerLayout owner) {
            this.owner = owner;
        }

        @Override
        public String toString() {
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + params +
                    '}';
        }
    }
}
