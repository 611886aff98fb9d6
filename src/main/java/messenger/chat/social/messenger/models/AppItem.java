/*
 * An immutable holder of one catalog entry, with getters only. WebviewApps builds it from the same
 * index of AppCatalog's arrays.
 */
package messenger.chat.social.messenger.models;

/**
 * One catalog app: its name, the url its page opens and the url of its icon.
 */
public class AppItem {
    private String name;
    private String url;
    private String iconUrl;

    public AppItem(String name, String url, String iconUrl) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
