/*
 * Turns template JSON into a tree of Node objects that TemplateEngine builds widgets from. The
 * constructor takes the body from either the body or the main_template key and the metadata from
 * meta or template_info, and derives the SDK version and the v3 flag from them. buildNode copies
 * every key except children into a node's props, swaps the children of a Template node for the
 * matching sub templates, and expands a CustomComponent from the custom data. getRootNode and
 * getSubNodes build fresh nodes on each call.
 */
package zensalio.template;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zensalio.expr2.PlaceholderResolver;
import zensalio.util2.JsonUtils;

public class TemplateParser {
    private JSONObject bodyJson;
    /**
     * Sub template JSON keyed by id, used both for Template children and by getSubNodes.
     */
    private JSONObject subTemplates;
    /**
     * Maps a CustomComponent's targetId to its target component, stored as a JSON string.
     */
    private JSONObject customData;
    private String sdkVersion;
    private JSONObject globalData;
    private boolean v3;
    private String adType;

    public TemplateParser(JSONObject body, JSONObject globalData) {
        this(body, globalData, null);
    }

    public TemplateParser(JSONObject body, JSONObject globalData,
                          JSONObject customData) {
        // With a null body every field stays unset, so getRootNode returns null and the version is
        // null.
        if (body != null) {
            if (body.has("body")) {
                this.bodyJson = body.optJSONObject("body");
            } else {
                this.bodyJson = body.optJSONObject("main_template");
            }
            subTemplates = body.optJSONObject("sub_templates");
            JSONObject meta;
            if (body.has("meta")) {
                meta = body.optJSONObject("meta");
            } else {
                meta = body.optJSONObject("template_info");
            }
            if (meta != null) {
                // A body key marks the v3 format. Example: {"body":{...},"meta":{}} gives v3 true
                // and, since meta has no version, sdkVersion 3.0, while
                // {"main_template":{...},"template_info":{...}} gives v3 false and whatever
                // sdk_version holds.
                if (body.has("body")) {
                    v3 = true;
                    sdkVersion = meta.optString("version");
                    if (TextUtils.isEmpty(sdkVersion)) {
                        this.sdkVersion = "3.0";
                    }
                } else {
                    this.sdkVersion = meta.optString("sdk_version");
                }
                if (meta.has("adType")) {
                    this.adType = meta.optString("adType");
                }
            } else {
                if (body.has("body")) {
                    this.sdkVersion = "3.0";
                    v3 = true;
                }
            }
            this.globalData = globalData;
            this.customData = customData;
        }
    }

    /**
     * Builds one node and its subtree. The type comes from type, or else name, and props is a new
     * object holding every top-level key except children, so id and type are in props too. In v3
     * templates a Video type becomes VideoV3.
     */
    private Node buildNode(JSONObject json, Node parent) {
        if (json == null) {
            return null;
        }
        String name = "";
        if (json.has("type")) {
            name = json.optString("type");
        } else {
            name = json.optString("name");
        }
        String nodeId = json.optString("id");

        JSONObject props = new JSONObject();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!TextUtils.equals(key, "children")) {
                try {
                    props.put(key, json.opt(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Node node = new Node();
        node.nodeId = nodeId;
        if (v3 && TextUtils.equals("Video", name)) {
            node.type = name + "V3";
        } else {
            node.type = name;
        }
        node.props = props;
        node.parent = parent;
        node.sdkVersion = sdkVersion;
        node.adType = adType;
        if (props.has("i18n")) {
            node.i18n = props.optJSONObject("i18n");
        }

        //这里需要做自定义组件的json转换功能
        if (TextUtils.equals(name, "CustomComponent")) {
            // Must run before children are read, because it may append the target component to
            // json's "children". It works on a copy, so that the caller's template stays as given.
            try {
                json = new JSONObject(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            applyCustomComponent(json, node.props);
        }
        JSONArray childJsons = json.optJSONArray("children");
        if (childJsons != null && childJsons.length() > 0) {
            for (int i = 0; i < childJsons.length(); i++) {
                Node temp = null;
                JSONObject childJson = childJsons.optJSONObject(i);

                String pname = "";
                if (json.has("type")) {
                    pname = json.optString("type");
                } else {
                    pname = json.optString("name");
                }
                String childId = childJson.optString("id");
                childId = PlaceholderResolver.resolvePlaceholder(childId,
                        globalData);
                // Children of a Template node are only references: each child's id, resolved
                // against globalData, selects a sub template. Example:
                // {"type":"Template","children":[{"id":"card"}]} with sub_templates {"card":{...}}
                // builds the child from the card entry. Without sub templates such children are
                // skipped, and an unknown id gives null JSON and so no child.
                if (TextUtils.equals(pname, "Template")) {
                    if (subTemplates == null) {
                        continue;
                    }
                    childJson = subTemplates.optJSONObject(childId);
                    temp = buildNode(childJson, node);
                } else {
                    temp = buildNode(childJson, node);
                }

                if (temp != null) {
                    node.addChild(temp);
                }
            }
        }
        return node;
    }

    //把自定义组件的json转换
    private void applyCustomComponent(JSONObject json, JSONObject newProps) {
        // Parses customData's entry for targetId as the target component and overlays targetProps
        // onto it: an events array is appended to the target's own events when both exist, and any
        // other key, or events when the target has none, overwrites the target's value. The result
        // is added as the last child of json. Nothing happens when customData, the entry or
        // targetProps is missing; a malformed entry is printed and skipped.
        if (customData == null || newProps == null) {
            return;
        }
        String targetId = newProps.optString("targetId");
        try {
            String str = customData.optString(targetId);
            if (TextUtils.isEmpty(str)) {
                return;
            }
            JSONObject targetJson = new JSONObject(str);
            JSONObject targetProps = newProps.optJSONObject("targetProps");
            if (targetProps != null) {
                Iterator<String> iterator = targetProps.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = targetProps.opt(key);
                    if (TextUtils.equals(key, "events") && targetJson.has
                            ("events")) {
                        if (value instanceof JSONArray) {
                            JSONArray events = targetJson.optJSONArray("events");
                            JsonUtils.appendArray(events, (JSONArray) value);
                        }
                    } else {
                        targetJson.put(key, value);
                    }
                }
                JSONArray children = json.optJSONArray("children");
                if (children == null) {
                    children = new JSONArray();
                }
                children.put(targetJson);
                // When json had no children the new array has to be attached; an existing array
                // was already changed in place by put.
                if (!json.has("children")) {
                    json.put("children", children);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only props; since buildNode always sets props, for its nodes this in effect rejects
     * null.
     */
    public static boolean isValidNode(Node node) {
        return node != null && node.props != null;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public Node getRootNode() {
        return buildNode(bodyJson, null);
    }

    /**
     * One parentless root node per sub template, in the JSONObject's key order; null when there
     * are no sub templates, and entries that are not objects are left out.
     */
    public List getSubNodes() {
        if (subTemplates == null) {
            return null;
        }
        List<Node> list = new ArrayList<Node>();
        Iterator<String> iterator = subTemplates.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject itemData = subTemplates.optJSONObject(key);
            Node node = buildNode(itemData, null);
            if (node != null) {
                list.add(node);
            }
        }
        return list;
    }

    public boolean isV3() {
        return v3;
    }

    /**
     * Holder for one template element; buildNode fills in its parent link, props, sdkVersion and
     * adType.
     */
    public static class Node {
        private List children;
        private JSONObject i18n;
        private JSONObject props;
        private Node parent;
        private String type;
        private String nodeId;
        private String sdkVersion;
        private String adType;

        public void setType(String type) {
            this.type = type;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getNodeId() {
            return nodeId;
        }

        //添加节点的方法
        public void addChild(Node node) {
            // The list is made on the first add, so getChildren returns null rather than an empty
            // list for a leaf.
            if (children == null) {
                children = new ArrayList();
            }
            children.add(node);
        }

        public JSONObject getI18n() {
            return i18n;
        }

        public String getType() {
            return type;
        }

        public JSONObject getProps() {
            return props;
        }

        //获取全部子节点的方法
        public List getChildren() {
            return children;
        }

        @Override
        public String toString() {
            return "UGNode{" +
                    "id='" + nodeId + '\'' +
                    ", name='" + type + '\'' +
                    '}';
        }
    }
}
