/*
 * Builds a payload with one key per argument; the longer constructor runs the shorter one, then
 * adds extra5 and extra6. A null string leaves its key out. A NaN or infinite value makes that put
 * fail, which EventData only prints, and the remaining keys are still added.
 */
package events;

public class FullEvent extends EventData {
    public FullEvent(String category, String operation, String evid, String typeid, String label, double value,
                     String extra1, String extra2, String extra3, String extra4) {
        put("category", category).put("operation", operation).put("evid", evid).put("typeid", typeid)
                .put("label", label).put("value", value)
                .put("extra1", extra1).put("extra2", extra2).put("extra3", extra3).put("extra4", extra4);
    }

    public FullEvent(String category, String operation, String evid, String typeid, String label, double value,
                     String extra1, String extra2, String extra3, String extra4, String extra5, String extra6) {
        this(category, operation, evid, typeid, label, value, extra1, extra2, extra3, extra4);
        put("extra5", extra5).put("extra6", extra6);
    }
}
