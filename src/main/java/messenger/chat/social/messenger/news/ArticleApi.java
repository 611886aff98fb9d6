/*
 * One Retrofit GET with no fixed path: the @Url argument is the whole request target, and the body
 * is converted to an Article.
 */
package messenger.chat.social.messenger.news;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches an article from the link a notification carries. The link is absolute, so it replaces
 * the client's base url and the request goes to the link's own host.
 */
public interface ArticleApi {
    @GET
    Call<Article> getArticle(@Url String url);
}
