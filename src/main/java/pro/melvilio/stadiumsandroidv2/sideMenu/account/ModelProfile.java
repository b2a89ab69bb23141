/*
 * Maps profile data into ProfileDataModel objects, either from an INProfile or from fixed literal
 * values.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.datamodel.ProfileDataModel;

public class ModelProfile {

    // Получить информацию о клиенте из его профиля
    public ProfileDataModel getProfileData(INProfile profile) {
        // The full name is first name, space, last name; Java string concatenation turns a null
        // part into "null", so a missing last name gives "Ann null". The country and city ids are
        // turned into strings the same way.
        ProfileDataModel profileDataModel = new ProfileDataModel(
        null,
                profile.FirstName + " " + profile.LastName,
                profile.Email,
                "",
                ""+profile.CountryId,
                ""+profile.CityId,
                profile.FirstName,
                profile.Image
        );

        return profileDataModel;
    }

    public ProfileDataModel getProfileData() {
        // Returns a new object built from fixed literal values on each call; no profile is read.
        ProfileDataModel profileDataModel = new ProfileDataModel(
                null,
                "Эдуард Тесторовец",
                "thetestorovets",
                "ABC123456789",
                "Болгария",
                "3456 7890 1234 5678",
                "10/20",
                null
        );

        return profileDataModel;
    }
}
