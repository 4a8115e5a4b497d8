package telletix.myphone.auction;

import org.json.JSONObject;

/** A used phone as the server lists it: a waste-market item with its like and dislike counts. */
public class Product extends ProductWasteMarket {

    private final int like, dislike;

    public Product(JSONObject item) {
        super(item);
        like = item.optInt("like");
        dislike = item.optInt("dislike");
    }

    public int getLike() { return like; }
    public int getDislike() { return dislike; }
}
