package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's app-events logger. No Facebook server is reached from here: each
 * logged event is kept, in order, as the SDK would queue it for upload.
 */
public class AppEventsLogger {

    public static final class LoggedEvent {
        public final String name;
        public final Double valueToSum;
        public final Bundle parameters;

        LoggedEvent(String name, Double valueToSum, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new LoggedEvent(eventName, valueToSum, parameters));
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new LoggedEvent(eventName, null, parameters));
    }

    public List<LoggedEvent> getLoggedEvents() {
        return events;
    }
}
