package events;

public interface EventListener {

    void onEvent(int EVENT_TYPE, Object params);
}
