/*
 * Holds one account profile: a list of tickets plus name, email, fan ID, country, card number,
 * expiry and avatar URL. Each value is set once in the constructor and read through a getter. The
 * ticket list is stored by reference, so later changes the caller makes to that list show through
 * getProfileTickets.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account.datamodel;

import java.util.ArrayList;

public class ProfileDataModel {
    private ArrayList<TicketDataModel> profileTickets;
    private String fullName;
    private String email;
    private String fanId;
    private String country;
    private String cardNumber;
    private String validThru;
    private String avatarUrl;

    /**
     * The fourth String argument becomes the value returned by getFanId. No argument is checked,
     * so a null reaches the matching getter unchanged.
     */
    public ProfileDataModel(ArrayList<TicketDataModel> profileTickets, String fullName,
                            String email, String fanig, String country,
                            String cardNumber, String validThru, String avatarUrl) {
        this.profileTickets = profileTickets;
        this.fullName = fullName;
        this.email = email;
        this.fanId = fanig;
        this.country = country;
        this.cardNumber = cardNumber;
        this.validThru = validThru;
        this.avatarUrl = avatarUrl;
    }

    public ArrayList<TicketDataModel> getProfileTickets() {
        return profileTickets;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFanId() {
        return fanId;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getValidThru() {
        return validThru;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
