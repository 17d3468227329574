/*
 * Reads result strings made of key={value} sections joined by semicolons, either fetching one
 * value by key or turning the whole string into a map. parseResultSafe wraps the map parse and,
 * when it throws, records the exception with StatLogger and returns a canceled status map instead.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zensalio.core.RequestContext;
import zensalio.gateway.ResultCode;
import zensalio.stats.StatLogger;

public abstract class ResultParser {

    public static String extractValue(String source, String key) {
        String value = "?";
        try {
            // The key must start the string or follow a semicolon, and the value stops at the
            // first '}'; for "a={1};b={x}" and key b the result is x, and no match leaves "?".
            Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(source);

            if (matcher.find()) {
                value = matcher.group(2);
            }
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }
        return value;
    }

    private static Map canceledResult() {
        // Passes the CANCELED code through fromCode to get the status whose code and memo fill the
        // map.
        ResultCode status = ResultCode.fromCode(ResultCode.CANCELED.getCode());
        HashMap hashMap = new HashMap();
        hashMap.put("resultStatus", Integer.toString(status.getCode()));
        hashMap.put("memo", status.getMemo());
        hashMap.put("result", "");
        return hashMap;
    }

    public static Map parseResult(String result) {
        String[] sections = result.split(";");
        HashMap hashMap = new HashMap();
        for (String section : sections) {
            // Each section must contain "={", otherwise indexOf gives -1 and substring throws;
            // "a={1};b={2}" maps a to 1 and b to 2.
            String key = section.substring(0, section.indexOf("={"));
            hashMap.put(key, extractSection(section, key));
        }
        return hashMap;
    }

    public static Map parseResultSafe(RequestContext requestContext, String result) {
        Map resultMap = canceledResult();
        try {
            resultMap = parseResult(result);
        } catch (Throwable th) {
            StatLogger.recordException(requestContext, "biz", "FormatResultEx", th);
        }
        return resultMap;
    }

    private static String extractSection(String source, String key) {
        String sectionStart = key + "={";
        // Takes the text from just after the first key={ up to the last closing brace of the
        // section.
        return source.substring(source.indexOf(sectionStart) + sectionStart.length(), source.lastIndexOf("}"));
    }
}
