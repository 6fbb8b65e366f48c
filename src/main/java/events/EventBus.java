/*
 * Process-wide event bus that maps integer event types to lists of listeners. Each listener is
 * added at most once per type. Notification copies the current list under the map's lock and then
 * calls the listeners outside the lock, in registration order. subscribe and register are aliases
 * of addListener, and post and dispatch are aliases of notifyListeners.
 */
package events;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static EventBus INSTANCE;
    final Map<Integer, List<EventListener>>  listeners =  new ArrayMap<>();


    protected EventBus() {
    }
    public static EventBus getInstance(){
        if (INSTANCE==null){
            INSTANCE = new EventBus();
        }return INSTANCE;
    }
    public void addListener(EventListener  listener, int eventType){
        synchronized (listeners){
                List<EventListener> listenerList;
                if (!listeners.containsKey(eventType)){
                    listenerList = new LinkedList<>();
                    listeners.put(eventType, listenerList);
                }else {
                    listenerList =  listeners.get(eventType);
                }
                // Duplicate registration under one type causes no duplicate callbacks, though the
                // same listener may be registered under several types.
                if (!listenerList.contains(listener)){
                    listenerList.add(listener);
                }
        }

    }

    public void notifyListeners(int eventType, Object data){
         List<EventListener> clones;
         synchronized (listeners){
            List<EventListener> registered =  listeners.get(eventType);
            // Walking a copy lets a listener register others during onEvent without changing the
            // list being iterated.
            clones  = registered !=null?  new LinkedList<>(registered):null;
         }
         if (clones==null)
             return;
        for (EventListener listener: clones) {
            listener.onEvent(eventType, data );
        }
    }
    public void subscribe(EventListener listener, int eventType) {
        addListener(listener, eventType);
    }

    public void register(EventListener listener, int eventType) {
        addListener(listener, eventType);
    }

    public void post(int eventType, Object data) {
        notifyListeners(eventType, data);
    }

    public void dispatch(int eventType, Object data) {
        notifyListeners(eventType, data);
    }

    public void init(){

    }
}
