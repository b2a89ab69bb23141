/*
 * Holds no fields or methods; each souvenir presenter is handed a new, empty instance.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp;

public class ModelSouv {
}
