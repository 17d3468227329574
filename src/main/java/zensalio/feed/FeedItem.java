/*
 * One feed row: the JSON its template binds against, and the view type that FeedAdapter uses as
 * the template key.
 */
package zensalio.feed;

import org.json.JSONObject;

public class FeedItem {

    private JSONObject data;
    private int type;

    public FeedItem() {
    }

    public FeedItem(JSONObject data, int type) {
        this.data = data;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
