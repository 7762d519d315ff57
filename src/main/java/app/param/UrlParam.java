/*
 * Push target holding a single URL string, stored exactly as given.
 */
package app.param;

public class UrlParam extends PushParam {

    public UrlParam(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    private String url;
}
