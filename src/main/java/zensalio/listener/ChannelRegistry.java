/*
 * Map from channel name to listener group; getGroup stores a new ListenerList for a missing or
 * null entry, so it does not return null.
 */
package zensalio.listener;

import java.util.HashMap;
import java.util.Map;

/**
 * 通道注册表
 * <p>
 * 存储通道名称与监听组映射
 */
public class ChannelRegistry {
    private volatile Map channels;

    public ChannelRegistry() {
        channels = new HashMap();
    }

    /**
     * 获取监听组
     * <p>
     * 若不存在则自动创建
     */
    public ListenerGroup getGroup(String channel) {
        if (!channels.containsKey(channel) || channels.get(channel) == null) {
            ListenerList group = new ListenerList();
            channels.put(channel, group);
            return group;
        }
        return (ListenerGroup) channels.get(channel);
    }

    public void register(String channel, ListenerGroup group) {
        // An existing non-null group is kept and the new one dropped.
        if (channels.containsKey(channel) && channels.get(channel) != null) return;
        channels.put(channel, group);
    }
}
