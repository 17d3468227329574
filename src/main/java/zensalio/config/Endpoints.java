package zensalio.config;

/**
 * Addresses and keys of the pay gateway: the release gateway URL, and the key the envelope codec
 * derives its keys from (none ships with the app, so it is empty).
 */
public abstract class Endpoints {

    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";

    public static String key = "";
}
