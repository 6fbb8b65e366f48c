/*
 * Chooses which WebSocket host to use and keeps a per-host score history that biases later
 * choices. start picks a ParallelStrategy or a StaggeredStrategy. That strategy reads hosts,
 * getWeight and newWeight to rank candidates, writes scores into the Weight entries it got, calls
 * saveWeights, and reports back through onStrategyOpened or onStrategyFailed. Scores are stored as
 * an encrypted JSON object mapping each host to an array of ints, and are loaded once when the
 * singleton is built. Only reports from the most recently started strategy reach the Callback.
 */
package socket;

import okhttp3.Response;

import androidx.collection.ArrayMap;

import app.util.AppHelper;
import analytics.Logger;
import strings.StringDecoder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager {
    private static ConnectionManager INSTANCE;

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Five minutes. Once more than this has passed since the last parallel race, the next start
     * races all hosts again to refresh their scores.
     */
    private static final long RESET_INTERVAL_MS = 300000L;
    /**
     * Per-host cap on stored samples; newWeight drops the oldest sample once a list grows past it.
     */
    private static final int MAX_WEIGHT_HISTORY = 10;
    /**
     * Set by start and read by ConnectionStrategy.connection, so it must be assigned before the
     * strategy runs.
     */
    String[] hosts;
    private Callback callback;
    private ConnectionStrategy strategy;
    private long lastStartTime = 0;
    private boolean firstRun = true;

    /**
     * Maps each host to its recent Weight samples, oldest first. A host's score is the sum of its
     * samples.
     */
    private final Map<String, List<Weight>> weightsByHost = new ArrayMap<>();

    public static ConnectionManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConnectionManager();
        }

        return INSTANCE;
    }

    protected ConnectionManager() {
        // Counts as the start of the first race, because the first-run branch of start does not
        // reset it.
        this.lastStartTime = System.currentTimeMillis();
        this.loadWeights();
    }

    private void loadWeights() {
        String data = AppHelper.getEncryptedString(com.unity3d.sdk.core.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        try {
            JSONObject root = new JSONObject(data);
            @SuppressWarnings("unchecked")
            Iterator<String> itr = root.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                List<Weight> arr = new LinkedList<>();
                this.weightsByHost.put(key, arr);
                // A value that is not an array still leaves the host with an empty list, which
                // scores 0.
                JSONArray rw = root.optJSONArray(key);
                if (rw == null) {
                    continue;
                }
                for (int i = 0; i < rw.length(); i += 1) {
                    Weight entry = new Weight();
                    // An element that is not a number is read as 0.
                    entry.setWeight(rw.optInt(i, 0));
                    arr.add(entry);
                }
            }
        } catch (JSONException ignore) {
            // If the stored text is not a valid JSON object, the error is printed and the map
            // keeps the hosts read before it.
            ignore.printStackTrace();
        }
    }

    /**
     * Sums the host's stored samples. An unknown host, or one with no samples, scores 0. For
     * example, samples 2, 0 and 5 give 7.
     */
    public int getWeight(String host) {
        if (!this.weightsByHost.containsKey(host)) {
            return 0;
        }
        List<Weight> arr = this.weightsByHost.get(host);
        if (arr == null) {
            return 0;
        }

        int score = 0;
        for (Weight w : arr) {
            if (w == null) {
                continue;
            }
            score += w.weight;
        }

        return score;
    }

    /**
     * Appends a fresh sample, starting at 0, to the host's history and returns it so the running
     * strategy can set it later. A sample that is never set still counts as 0.
     */
    Weight newWeight(String host) {
        Weight entry = new Weight();
        List<Weight> arr;
        if (!this.weightsByHost.containsKey(host)) {
            arr = new LinkedList<>();
            this.weightsByHost.put(host, arr);
        } else {
            arr = this.weightsByHost.get(host);
        }

        arr.add(entry);
        // Keeps at most ten samples: adding an eleventh removes the oldest one at the head.
        if (arr.size() > MAX_WEIGHT_HISTORY) {
            arr.remove(0);
        }

        return entry;
    }

    /**
     * Rewrites the whole map as JSON, each host mapped to its sample values in history order, and
     * stores it encrypted over the previous snapshot.
     */
    @SuppressWarnings("unchecked")
    public void saveWeights() {
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<String, List<Weight>> entry : this.weightsByHost.entrySet()) {
                String key = entry.getKey();
                JSONArray arr = new JSONArray();
                for (Weight w : entry.getValue()) {
                    arr.put(w.weight);
                }
                root.put(key, arr);
            }
            AppHelper.putEncryptedString(com.unity3d.sdk.core.AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), root.toString());
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    public void init() {
    }

    // race all hosts on the first run or after the reset interval, otherwise stagger them
    public void start(String[] hosts, Callback callback) {
        this.callback = callback;
        this.hosts = hosts;
        if (this.firstRun) {
            this.firstRun = false;
            this.strategy = new ParallelStrategy(this); // first run
        } else if (System.currentTimeMillis() - this.lastStartTime > RESET_INTERVAL_MS) {
            this.strategy = new ParallelStrategy(this); // been long, update scores
            // Only a refreshing race moves the reset window. Staggered starts leave it alone, so
            // the five minutes keep counting from the last race.
            this.lastStartTime = System.currentTimeMillis();
        } else {
            this.strategy = new StaggeredStrategy(this);
        }
        // The new strategy is stored before it runs, so the identity checks below ignore callbacks
        // from any earlier strategy.
        this.strategy.connection();
    }

    // call from strategy
    public void onStrategyOpened(ConnectionStrategy strategy, ManagedSocket socket, Response response) {
        // Drops reports from a strategy that start has since replaced.
        if (this.strategy != strategy) {
            return;
        }
        Logger.logDebug(TAG, strategy.getName() + StringDecoder.decode(new byte[]{}, "") + strategy.selected.url);
        if (this.callback != null) {
            this.callback.onConnected(socket, response);
        }
    }

    public void onStrategyFailed(ConnectionStrategy strategy) {
        if (this.strategy != strategy) {
            return;
        }
        if (this.callback != null) {
            this.callback.onAllFailed();
        }
    }

    /**
     * Receives the current strategy's outcome. onConnected gets the winning socket with its
     * listeners already cleared, so the receiver can attach its own. onAllFailed means every
     * candidate socket failed or closed.
     */
    public interface Callback {
        void onConnected(ManagedSocket socket, Response response);

        void onAllFailed();
    }

    // a single recorded weight sample
    public static class Weight {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
