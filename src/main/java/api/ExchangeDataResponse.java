/*
 * Reply body holding a status code, a message and the list of offers, each with its display text,
 * icon, link, URL template, price and currency.
 */
package api;

import java.util.List;

/** The game server's offer-wall offers. */
public class ExchangeDataResponse {
    public long code;
    public String message;
    public List<Offer> data;

    public static class Offer {
        public String id;
        public String title;
        public String name;
        public String description;
        public String icon;
        public String link;
        public String urlTemplate;
        public double price;
        public String currency;
        public String countryCode;
    }
}
