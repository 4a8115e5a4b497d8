/*
 * Holds one listing parsed from a server JSON object, with its fields fixed at construction and
 * read through getters. Product extends it with like and dislike counts, and Home builds both
 * types from the arrays the server returns.
 */
package telletix.myphone.auction;

import org.json.JSONObject;

/** A waste-market item as the server lists it. */
public class ProductWasteMarket {

    private final int id;
    private final String wastename, price, description, contact, image, city, address, country, state;

    /**
     * The opt getters do not throw on a missing key. A missing or non-numeric id becomes 0 and a
     * missing string becomes the empty string, so a partial object still builds; a null item
     * throws NullPointerException.
     */
    public ProductWasteMarket(JSONObject item) {
        id = item.optInt("id");
        wastename = item.optString("wastename");
        price = item.optString("price");
        description = item.optString("description");
        contact = item.optString("contact");
        image = item.optString("image");
        city = item.optString("city");
        address = item.optString("address");
        country = item.optString("country");
        state = item.optString("state");
    }

    public int getId() { return id; }
    public String getWastename() { return wastename; }
    public String getPrice() { return price; }
    public String getDescription() { return description; }
    public String getContact() { return contact; }
    public String getImage() { return image; }
    public String getCity() { return city; }
    public String getAddress() { return address; }
    public String getCountry() { return country; }
    public String getState() { return state; }
}
