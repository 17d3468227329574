package zensalio.config;

/**
 * Addresses and keys of the pay gateway: the release gateway URL, and the gateway's RSA public key
 * (Base64, X.509) that the letter codec seals its session key with (none ships with the app, so it
 * is empty).
 */
public abstract class Endpoints {

    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";

    public static String key = "";
}
