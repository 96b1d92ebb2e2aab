/*
 * Plain holder for an article's display fields and its link. ArticleGridAdapter shows the image,
 * title, description and source.
 */
package app.menu;

public class Article {
    public String imageUrl;
    public String title;
    public String description;
    public String url;
    public String source;

    // the first argument is not stored
    public Article(String id, String title, String imageUrl, String description, String url, String source){
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.source = source;
    }

}
