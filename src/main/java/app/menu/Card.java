package app.menu;

/**
 * Model for a card shown in the cards grid.
 */
public class Card {
   public String imageUrl;
   public String url;
   public String action;



    /**
     * Argument order is url, imageUrl, action. CardsGridAdapter displays only imageUrl.
     */
    public Card(String url, String imageUrl,  String action){
        this.url = url;
        this.imageUrl = imageUrl;
        this.action = action;



    }
}
