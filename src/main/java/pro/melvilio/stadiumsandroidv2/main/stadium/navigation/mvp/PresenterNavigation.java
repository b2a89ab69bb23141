/*
 * Builds the navigation link by appending the URL-encoded stadium name from the model to the
 * model's URL prefix.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PresenterNavigation implements NavigationContract.Presenter {

    private ModelNavigation model;

    public PresenterNavigation(ModelNavigation model) {
        this.model = model;
    }

    @Override
    public String prepareLink() {
        try {
            // Encoding makes the name safe as a query value: spaces become '+', so "Arena One" is
            // sent as "Arena+One". UTF-8 is a charset every Java platform must support, so the
            // catch exists only because the exception is checked, and it falls back to the raw
            // name.
            return model.getStringUrl() + URLEncoder.encode(model.getStadiumName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return model.getStringUrl() + model.getStadiumName();
        }
    }
}
