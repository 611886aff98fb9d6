/*
 * Plain holder for one text run; its public content field has no checks and stays null until set.
 */
package messenger.chat.social.messenger.news;

/**
 * A run of text inside a header or paragraph element.
 */
public class Child {
    public String content;
}
