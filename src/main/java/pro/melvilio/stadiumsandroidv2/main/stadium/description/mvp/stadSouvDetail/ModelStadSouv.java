/*
 * Model with no fields, created per fragment for its presenter.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadSouvDetail;

public class ModelStadSouv {
    public ModelStadSouv(){

    }
}
