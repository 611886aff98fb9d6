/*
 * Mutable record of one article body element. A reader should branch on type first, because the
 * fields that apply differ per type, and any field that is never set is null.
 */
package messenger.chat.social.messenger.news;

import java.util.ArrayList;

/**
 * One element of an article body; every element has a type. A text element (header1, header2,
 * header3 or paragraph) has its text in children; an embedded image (such as type "embed") has
 * embedType "image", its address in src and its caption. The type "ad" marks an ad slot that the
 * screen inserts itself.
 */
public class HtmlElement {
    public String type;
    public ArrayList<Child> children;
    public String embedType;
    public String src;
    public ArrayList<Caption> caption;
}
