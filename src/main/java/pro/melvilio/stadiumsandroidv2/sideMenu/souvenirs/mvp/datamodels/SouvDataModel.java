/*
 * Holds one souvenir as five strings, built either from values given one by one or copied from an
 * STSouvenir; it only has getters.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.datamodels;

import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;

public class SouvDataModel {

    private String souvName, souvPrice, souvDescription, souvSaleUri, souvImage;

    public SouvDataModel(String souvName, String souvPrice, String souvDescription, String souvSaleUri, String souvImage) {
        this.souvName = souvName;
        this.souvPrice = souvPrice;
        this.souvDescription = souvDescription;
        this.souvSaleUri = souvSaleUri;
        this.souvImage = souvImage;
    }

    /**
     * stSouvenir must not be null, since its fields are read straight away.
     */
    public SouvDataModel(STSouvenir stSouvenir) {
        this.souvName = stSouvenir.Name;
        // Price is passed through String.valueOf, so the model always stores it as text; the other
        // four fields are assigned as they are.
        this.souvPrice = String.valueOf(stSouvenir.Price);
        this.souvDescription = stSouvenir.Description;
        this.souvSaleUri = stSouvenir.SaleUrl;
        this.souvImage = stSouvenir.Image;
    }

    public String getSouvName() {
        return souvName;
    }

    public String getSouvPrice() {
        return souvPrice;
    }

    public String getSouvDescription() {
        return souvDescription;
    }

    public String getSouvSaleUri() {
        return souvSaleUri;
    }

    public String getSouvImage() {
        return souvImage;
    }
}
