package pro.melvilio.stadiumsandroidv2.main.stadium.navigation.mvp;

public class PresenterNavigation implements NavigationContract.Presenter {

    private ModelNavigation model;

    public PresenterNavigation(ModelNavigation model) {
        this.model = model;
    }

    @Override
    public String prepareLink() {
        return model.getStringUrl() + model.getStadiumName();
    }
}
