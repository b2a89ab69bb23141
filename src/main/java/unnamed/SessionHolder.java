/*
 * Creates and privately keeps an ApiClient, exposing nothing else.
 */
package unnamed;

public final class SessionHolder {

    private ApiClient httpSession;

    public SessionHolder() {
        this.httpSession = new ApiClient();
    }

}
