/*
 * Map of report parameters that seeds itself with two put calls, each using a key and value
 * decoded when the map is built.
 */
package analytics;

import java.util.HashMap;
import q.StringDecoder;

class ReportParams extends HashMap<String, Object> {
    ReportParams() {
        put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
        put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
    }
}
