package zensalio.config;

/**
 * 网关地址与信封公钥（Base64 的 X.509 RSA 公钥）；由接入方设置
 * */
public abstract class Endpoints {

    public static String gatewayUrl = "";

    public static String key = "";
}
