/*
 * Turns one URI-style string into an EventBinding.Action. The scheme becomes the action's scheme.
 * The authority, or the path when there is none, becomes its name. Each query parameter, after its
 * placeholders are resolved against the given JSON data, becomes a param.
 */
package zensalio.event;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import zensalio.expr2.PlaceholderResolver;

public abstract class ActionParser {

    public static EventBinding.Action parseAction(String str, JSONObject data) {

        if (TextUtils.isEmpty(str))
            return null;

        EventBinding.Action action = new EventBinding.Action();
        Uri uri = Uri.parse(str);

        if (uri == null)
            return null;

        String scheme = uri.getScheme();
        // An empty scheme keeps the Action's default "global".
        if (!TextUtils.isEmpty(scheme))
            action.setScheme(scheme);

        String authority = uri.getAuthority();
        if(!TextUtils.isEmpty(authority)){
            action.setName(authority);
        }else {
            String path = uri.getPath();
            action.setName(path);
        }

        Map params = new HashMap();
        // Opaque URIs such as "a:b" do not support query lookup, so they get no names and an empty
        // params map.
        Set<String> names = uri.isHierarchical() ? uri.getQueryParameterNames() : null;
        if (names != null && names.size() > 0) {

            for (String k : names) {
                String v = PlaceholderResolver.resolvePlaceholder(uri.getQueryParameter(k), data);
                params.put(k, v);
            }
        }

        action.setParams(params);


        return action;
    }

}
