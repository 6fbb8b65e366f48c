package wire;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class WireDecoderTest {
    // The schema's keys are hidden strings (""), so the field-number map, a field's label and its
    // type share one key: a field's one word is both its label and its (message) type.
    @Test
    public void decodesNestedAndRepeatedMessagesWithTheGivenSchema() throws Exception {
        JSONObject item = new JSONObject().put("", new JSONObject());
        JSONObject bag = new JSONObject()
                .put("", new JSONObject().put("1", "items").put("AAb", item))
                .put("items", new JSONObject().put("", "AAb"));
        JSONObject reply = new JSONObject()
                .put("", new JSONObject().put("1", "bag").put("required", bag))
                .put("bag", new JSONObject().put("", "required"));
        // Schemas are looked up by message name, the same name that decode is given.
        WireDecoder decoder = new WireDecoder(new JSONObject().put("shop.reply", reply));

        byte[] bytes = {0x0a, 0x04, 0x0a, 0x00, 0x0a, 0x00};
        // The repeated field comes out as an array, and a message with no fields as {}.
        assertEquals("{\"bag\":{\"items\":[{},{}]}}", decoder.decode("shop.reply", bytes));
    }
}
