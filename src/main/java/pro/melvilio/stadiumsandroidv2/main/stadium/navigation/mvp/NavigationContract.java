/*
 * Pairs a presenter that builds the navigation link with a view that shows a URL in a web view.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp;

public interface NavigationContract {

    interface Presenter {
        String prepareLink();
    }

    interface View{
        void showUrlInWebView(String url);
    }
}
