package com.ellerio.quan.presenters;

/**
 * The web page that lists the articles of the app's WeChat official account.
 */
public class WeChatUrls {
    private static final String ARTICLES_URL = "https://www.app.example/about/wechat_articles.html";

    public static String getUrl() {
        return ARTICLES_URL;
    }
}
