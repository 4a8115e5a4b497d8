package telletix.myphone.auction;

/** The server's base address, read here alone: the system property telletix.api, else the app's own server. */
final class Api {

    static final String BASE = System.getProperty("telletix.api", "https://api.telletix.example/telletix/");
}
