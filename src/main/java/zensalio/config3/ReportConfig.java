/*
 * Holds crash and session reporting settings with fixed defaults: crash reporting on, session
 * reporting off, a buffer size of 512 and one retry, read through getters.
 */
package zensalio.config3;

// 上报相关配置(crash, session)
public class ReportConfig {

    private boolean enabled = true;

    private String crashUrl = "https://apmplus.volces.com/apm/collect/crash";

    /**
     * Session reporting stays off unless this field is changed, since this class has no setters.
     */
    private boolean sessionEnabled = false;

    private String sessionUrl = "https://apmplus.volces.com/monitor/collect/c/session";

    private int bufferSize = 512;

    private int retryCount = 1;

    private boolean verbose = false;

    public String getCrashUrl() {
        return this.crashUrl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public String getSessionUrl() {
        return sessionUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
