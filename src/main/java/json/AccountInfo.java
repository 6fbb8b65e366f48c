/*
 * A plain holder for account and uid. toJson writes both under two StringDecoder keys and returns
 * the string; org.json drops null values, and a JSONException still returns whatever was written.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class AccountInfo {
    public String uid;
    public String account;

    public AccountInfo() {
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), this.account);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), this.uid);
        } catch (JSONException e) {
            return jsonObject.toString();
        }
        return jsonObject.toString();
    }
}
