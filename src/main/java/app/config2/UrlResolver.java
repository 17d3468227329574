package app.config2;

/**
 * The one place the server setting is read. A relative path resolves against BASE_URL. When the
 * system property wmzw.server (e.g. http://127.0.0.1:8089) is set, every URL goes to that server
 * with its path and query kept; unset, absolute URLs stay as given.
 */
public abstract class UrlResolver {

    public static final String BASE_URL = "https://backend.example/api/";

    public static String resolveUrl(String url) {
        String absolute = url.matches("(?i)^[a-z][a-z0-9+.-]*://.*") ? url
                : BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
        String server = System.getProperty("wmzw.server");
        if (server == null || server.isEmpty()) {
            return absolute;
        }
        int path = absolute.indexOf('/', absolute.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : absolute.substring(path));
    }
}
