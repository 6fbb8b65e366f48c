package ad.viewability;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class AdSessionRegistry {

    private static AdSessionRegistry instance;

    private final ArrayList<a_2> allSessions;
    private final ArrayList<a_2> trackingSessions;

    static {
        instance = new AdSessionRegistry();
    }

    private AdSessionRegistry() {
        allSessions = new ArrayList<>();
        trackingSessions = new ArrayList<>();
    }

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public Collection<a_2> getTrackingSessions() {
        return Collections.unmodifiableCollection(trackingSessions);
    }

    public void registerSession(a_2 session) {
        allSessions.add(session);
    }

    public Collection<a_2> getAllSessions() {
        return Collections.unmodifiableCollection(allSessions);
    }

    public void unregisterSession(a_2 session) {
        boolean hadSessions = hasTrackingSessions();
        allSessions.remove(session);
        trackingSessions.remove(session);
        if (hadSessions && !hasTrackingSessions()) {
            ViewabilityController.getInstance().pause();
        }
    }

    public void addTrackingSession(a_2 session) {
        boolean isEmpty = !hasTrackingSessions();
        trackingSessions.add(session);
        if (isEmpty) {
            ViewabilityController.getInstance().resume();
        }
    }

    public boolean hasTrackingSessions() {
        return trackingSessions.size() > 0;
    }

}
