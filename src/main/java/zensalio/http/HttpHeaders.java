package zensalio.http;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were put.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
