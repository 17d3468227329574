/*
 * Static table from gesture name to GestureType, shared by the whole process. register adds
 * entries or replaces them by name and skips null elements. find returns null for unknown names.
 */
package zensalio.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GestureRegistry {

    private static Map gestures = new HashMap();

    public static GestureType find(String name){
        return (GestureType) gestures.get(name);
    }

    public static void register(List gestureTypes){

        if(gestureTypes!=null && gestureTypes.size()>0){
            for (Object o:gestureTypes){
                if(o==null)continue;

                GestureType type = (GestureType) o;
                gestures.put(type.getName(),type);
            }
        }
    }

}
