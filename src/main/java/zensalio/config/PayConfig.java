package zensalio.config;

/**
 * 支付配置
 * 
 */
public abstract class PayConfig {
	/** 密钥 */
	public static String appKey = "";

	/** 商户ID */
	public static String partnerId = "";

	/** 支付宝私钥 */
	public static String privateKey = "";

	/** 支付宝公钥 */
	public static String publicKey = "";

	/** 异步通知URL */
	public static String notifyUrl = "http://api.notify.example:8089/pay/api/alinotify";

	/** 支付结果返回URL */
	public static String returnUrl = "";

	/** 签约异步通知URL */
	public static String signNotifyUrl = "http://api.notify.example:8089/pay/api/alisignnotify";

	/** 是否调试模式 */
	public static boolean debug = false;

	/** 是否启用日志 */
	public static boolean sLogEnabled = false;

	/** 是否启用调试日志 */
	public static boolean verbose = false;

	/** 是否启用离线模式 */
	public static boolean sOffline = false;

	/** 是否自动重试 */
	public static boolean sAutoRetry = false;

	/** 是否测试模式 */
	public static boolean testMode = false;

}
