/*
 * Mutable holder of logging settings: name parts, level, limit, retry count, host, a reporter task
 * factory and two providers. Values are read back through getters. No setter validates its input,
 * so any value set, including null, is returned unchanged.
 */
package zensalio.core3;

import zensalio.task.TaskFactory;

public class LogConfig {
    private String suffix = "";
    private String prefix = "";
    private String channel = "";
    private String label = "";
    /**
     * The defaults are level 1, limit 1 and retry count 7, and they stay in effect until the
     * matching setter is called.
     */
    private int level = 1;
    private int limit = 1;
    private int retryCount = 7;
    private String host = "";
    /**
     * The reporter and tagProvider start as null, so their getters return null until they are set.
     */
    private TaskFactory reporter;
    private TagProvider tagProvider;
    /**
     * The default provider returns an empty string for app id, device id and region. Because of
     * this, getInfoProvider returns null only after setInfoProvider(null) has been called.
     */
    private InfoProvider infoProvider = new InfoProvider() {
        @Override
        public final String getAppId() {
            return "";
        }

        @Override
        public final String getDeviceId() {
            return "";
        }

        @Override
        public final String getRegion() {
            return "";
        }
    };

    public LogConfig() {
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public TagProvider getTagProvider() {
        return tagProvider;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTagProvider(TagProvider tagProvider) {
        this.tagProvider = tagProvider;
    }

    public void setReporter(TaskFactory reporter) {
        this.reporter = reporter;
    }

    public void setInfoProvider(InfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    public InfoProvider getInfoProvider() {
        return infoProvider;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getHost() {
        return host;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getChannel() {
        return channel;
    }

    public int getLevel() {
        return level;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getLimit() {
        return limit;
    }

    public TaskFactory getReporter() {
        return reporter;
    }

    /**
     * Supplies a tag each time it is asked, rather than storing a fixed string in the config.
     */
    public interface TagProvider {
        String getTag();
    }

    /**
     * Supplies the app id, device id and region when they are requested.
     */
    public interface InfoProvider {
        String getAppId();

        String getDeviceId();

        String getRegion();
    }

}
