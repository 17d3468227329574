/*
 * Holds shared SDK state: a merged property map, listener lists and the crash handler currently in
 * force. Package code fills it through addProperties and setCurrentListener, while the public
 * getters return the same live objects, so callers see later changes.
 */
package zensalio.core2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentRegistry {

    private Map properties = new HashMap<>();

    private Map listenersByComponent = new HashMap<>();

    private final List errorListeners = new CopyOnWriteArrayList<>();
    private final List playListeners = new CopyOnWriteArrayList<>();
    private final List startListeners = new CopyOnWriteArrayList<>();
    private final List endListeners = new CopyOnWriteArrayList<>();
    private CrashHandler currentListener = null;

    /**
     * Returns null when nothing is stored under the key, since HashMap.get yields null for an
     * absent key.
     */
    public List getListenersFor(ListenerKey key) {
        return (List) listenersByComponent.get(key);
    }

    public Map getProperties() {
        return properties;
    }



    /**
     * A key already present is overwritten by the incoming map's value.
     */
    void addProperties(Map otherProperties) {
        properties.putAll(otherProperties);
    }




    void setCurrentListener(CrashHandler listener) {
        this.currentListener = listener;
    }

























    public CrashHandler getCurrentListener() {
        return currentListener;
    }
    public List getPlayListeners() {
        return playListeners;
    }
    public List getEndListeners() {
        return endListeners;
    }
}
