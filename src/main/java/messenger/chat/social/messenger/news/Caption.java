/*
 * Plain holder for one caption line's text; its public field is set directly, with no checks.
 */
package messenger.chat.social.messenger.news;

/**
 * A line of the caption under an embedded image.
 */
public class Caption {
    public String content;
}
