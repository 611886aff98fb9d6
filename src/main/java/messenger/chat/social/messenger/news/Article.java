/*
 * Public fields with no constructor, filled by name from JSON; a missing key leaves its field
 * null.
 */
package messenger.chat.social.messenger.news;

import java.util.ArrayList;

/**
 * A news article as ArticleApi returns it: its body is the ordered list of elements in "content".
 */
public class Article {
    public String title;
    public String url;
    public ArrayList<HtmlElement> content;
}
