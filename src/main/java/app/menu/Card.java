package app.menu;

/**
 * Model for a card shown in the cards grid.
 */
public class Card {
   public String imageUrl;
   public String title;
   public String link;



    /**
     * Argument order is title, imageUrl, link. CardsGridAdapter displays only imageUrl.
     */
    public Card(String title, String imageUrl,  String link){
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;



    }
}
