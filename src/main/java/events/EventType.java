/*
 * Distinct integer codes used as EventBus keys, with lifecycle constants running from 1 to 7.
 */
package events;

public interface EventType {
    int PUSH = 9;
    int EVENT_CREATE    = 1;
    int EVENT_START     = 2;
    int EVENT_RESUME    = 3;
    int EVENT_PAUSE     = 4;
    int EVENT_STOP      = 5;
    int EVENT_DESTROY   = 6;
    int EVENT_SAVE_STATE= 7;
    int EVENT_8= 8;
    int EVENT_16  = 16;
}
