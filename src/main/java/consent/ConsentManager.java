package consent;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's consent state and who is told of its changes. Nothing in the app changes the state yet:
 * it stays unrestricted.
 */
public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();
    /**
     * Listeners are kept in the order added, duplicates included, with no lock.
     */
    private final List<ConsentListener> listeners = new ArrayList<>();
    /**
     * Starts unrestricted, and nothing here changes it.
     */
    private boolean restricted = false;

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void addListener(ConsentListener listener) {
        listeners.add(listener);
    }
}
