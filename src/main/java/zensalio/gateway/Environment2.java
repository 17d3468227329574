/*
 * A global sandbox flag that callers write directly to the public field and read through
 * isSandbox.
 */
package zensalio.gateway;

/**
 * 运行环境：是否为沙箱（由接入方设置）
 * */
public abstract class Environment2 {

    public static boolean sandbox;

    public static boolean isSandbox() {
        return sandbox;
    }
}
