package zensalio.model;

import java.util.LinkedHashMap;

/**
 * Request parameters by name: the query of a GET or DELETE, the form of a POST.
 */
public class RequestParams extends LinkedHashMap<String, String> {
}
