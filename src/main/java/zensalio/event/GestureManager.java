/*
 * Keeps the gesture actions built for one view host, keyed by action id, and routes work to them.
 * Touch events go to the "tap" action and then "slide". The start methods run "shake", "twist",
 * "timer" and every RegisterAction. rebind swaps in bindings freshly parsed from the host's data.
 * Before running an action the manager sets itself as its listener, so onAction returns here.
 * dispatch then builds and runs an ActionHandler for each handler Action.
 */
package zensalio.event;

import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zensalio.action.ActionBase;
import zensalio.action.RegisterAction;
import zensalio.action.SwipeAction;
import zensalio.action.TapAction;
import zensalio.handler.ActionHandler;
import zensalio.layout2.ViewHost;

public class GestureManager implements ActionListener {

    private ViewHost host;
    /**
     * Maps action id to ActionBase; findGesture looks up by exact id, so a gesture is found only
     * if its id is, for example, exactly "tap".
     */
    private Map gestureMap;
    /**
     * Last result of the tap action's execute, kept between touch events.
     */
    private boolean tapConsumed;

    public GestureManager(ViewHost host, Map gestureMap) {
        this.host = host;
        this.gestureMap = gestureMap;
    }

    /**
     * Returns null for a null host, empty text, an empty array or malformed JSON. Non-object
     * elements and objects the factory rejects are skipped. A later action with the same id
     * replaces the earlier one. If every element is skipped, the manager still exists with an
     * empty map.
     */
    public static GestureManager parseGestures(ViewHost host, String json) {

        if (host == null || TextUtils.isEmpty(json)) return null;

        try {
            JSONArray array = new JSONArray(json);

            if(array.length()<=0)return null;

            Map gestures = new HashMap();

            for(int i=0;i<array.length();i++){
                JSONObject obj = array.optJSONObject(i);

                if(obj==null)continue;

                ActionBase action = ActionBase.Factory.create(host.getView().getContext(),host,obj,host.getData());

                if(action==null)continue;

                gestures.put(action.getActionId(),action);
            }

            return new GestureManager(host,gestures);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Binds the actions already made, running ones included, to the host's data now: each takes
     * the binding of its id parsed anew, so its handlers send what is bound now.
     */
    public void rebind(JSONArray list) {
        // Entries without handlers parse to null and are skipped. So are entries whose trigger
        // name, not scheme, matches no action id.
        for (int i = 0; i < list.length(); i++) {
            EventBinding binding = EventBinding.parse(list.optJSONObject(i), host.getData());
            ActionBase action = binding == null || binding.getTrigger() == null ? null : findGesture(binding.getTrigger().getName());
            if (action != null) {
                action.setSource(binding);
                action.init();
            }
        }
    }

    /**
     * Does nothing when no action has id "shake"; the listener is set before execute so the
     * action's callbacks reach dispatch.
     */
    public void startShake(){
        ActionBase action = findGesture("shake");
        if(action!=null){
            action.setActionListener(this);
            action.execute();
        }
    }

    public void startTwist(){
        ActionBase action = findGesture("twist");
        if(action!=null){
            action.setActionListener(this);
            action.execute();
        }
    }

    public void startTimer(){
        ActionBase action = findGesture("timer");
        if(action!=null){
            action.setActionListener(this);
            action.execute();
        }
    }

    /**
     * Only RegisterAction entries start here; other actions start through their own start method
     * or onTouchEvent.
     */
    public void startAutoGestures(){

        Set entrySet = this.gestureMap.entrySet();

        for (Object anEntrySet : entrySet) {

            Map.Entry me = (Map.Entry) anEntrySet;

            if(me==null)continue;

            ActionBase action = (ActionBase)me.getValue();

            if(action instanceof RegisterAction){
                action.setActionListener(this);
                action.execute();
            }

        }
    }

    public ActionBase findGesture(String type){

        if(gestureMap==null||gestureMap.isEmpty())
            return null;

        if(TextUtils.isEmpty(type))
            return null;

        return (ActionBase) gestureMap.get(type);
    }

    /**
     * The tap action sees every event first. The swipe action gets it only when tap did not
     * consume it, and then its result is returned.
     */
    public boolean onTouchEvent(MotionEvent event){
        ActionBase tap = findGesture("tap");
        if(tap instanceof TapAction){
            tap.setActionListener(this);
            tapConsumed = tap.execute(event);
        }

        if(tapConsumed){
            return  true;
        }

        ActionBase swipe = findGesture("slide");
        if(swipe instanceof SwipeAction){
            swipe.setActionListener(this);
            return swipe.execute(event);
        }

        return tapConsumed;
    }

    /**
     * Runs handlers in list order on the calling thread. Null entries, and handlers the factory
     * returns null for, are skipped.
     */
    private void dispatch(String on, List handlers) {

        if(handlers==null || handlers.isEmpty()) return;

        for (Object o:handlers){
            if(o==null)continue;
            EventBinding.Action action = (EventBinding.Action) o;

            ActionHandler handler = ActionHandler.ActionHandlerFactory.create(host,on,action);
            if(handler!=null){
                handler.run();
            }

        }
    }

    @Override
    public void onAction(ViewHost host, String on, List handlers) {
        dispatch(on, handlers);
    }
}
