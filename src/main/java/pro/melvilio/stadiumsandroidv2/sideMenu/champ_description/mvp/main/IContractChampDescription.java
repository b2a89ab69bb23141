/*
 * Pairs the presenter and view calls for showing the championship description text.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main;

public interface IContractChampDescription {

    interface Presenter{
        void setDescriptionText();
    }

    interface View{
        void showDescriptionText(String text);
    }

}
