/*
 * Holds the data for one page thumbnail: page position and count, text fields, tags, an int matrix
 * and a JSON array, all fixed at construction. The bitmap is the only mutable field and is
 * attached afterwards through setBitmap. TextRange is a separate mutable record of public text and
 * offset fields.
 */
package zensalio.util;

import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONArray;

public class ThumbnailInfo {

    private final int pageIndex;
    private final String url;
    private final int pageCount;
    private final String title;
    private final String path;
    private final int[][] matrix;
    private final JSONArray json;
    /**
     * The constructor does not set this, so getBitmap returns null until setBitmap is called.
     */
    private Bitmap bitmap;
    private final List tags;
    private final String label;
    private final String description;

    public String getUrl(){
        return url;
    }

    public int getPageCount(){
        return pageCount;
    }

    public int getPageIndex(){
        return pageIndex;
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap=bitmap;
    }

    public String getTitle(){
        return title;
    }

    public String getPath(){
        return path;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's writes change this object's
     * matrix too.
     */
    public int[][] getMatrix(){
        return matrix;
    }

    public JSONArray getJson(){
        return json;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    public ThumbnailInfo(final int pageIndex, final int pageCount, final String title, final String path, final String url,
                         final String label, final List tags, final String description, final int[][] matrix, final JSONArray json){
        this.pageIndex=pageIndex;
        this.pageCount=pageCount;
        this.title=title;
        this.path=path;
        this.url=url;
        this.label=label;
        this.tags=tags;
        this.description=description;
        this.matrix=matrix;
        this.json=json;
    }

    public List getTags(){
        return tags;
    }

    public String getLabel(){
        return label;
    }

    public String getDescription(){
        return description;
    }

    /**
     * A plain holder with start and end text, offsets and indexes plus an align string. All its
     * fields are public, and none are set by this class.
     */
    public static class TextRange {
        public String text;
        public String startText;
        public String endText;
        public int startOffset;
        public int endOffset;
        public int startIndex;
        public int endIndex;
        public String align;
    }
}
