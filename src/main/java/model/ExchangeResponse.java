/*
 * Holds code and message beside data, whose exchange list gives items with id, cost, condition
 * text and type.
 */
package model;

import java.util.List;

/** The game server's list of exchange items. */
public class ExchangeResponse {
    public int code;
    public String message;
    public ExchangeListData data;

    public static class ExchangeItem {
        public int id;
        public int cost;
        public String condition;
        public int type;
    }

    public static class ExchangeListData {
        public List<ExchangeItem> exchange;
    }
}
