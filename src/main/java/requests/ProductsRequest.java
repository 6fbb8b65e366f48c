package requests;

import java.util.List;

/** Asks the game server for its product catalog. */
public class ProductsRequest {
    public List<String> productIds;
}
