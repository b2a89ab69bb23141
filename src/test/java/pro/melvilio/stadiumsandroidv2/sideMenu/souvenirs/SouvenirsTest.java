/*
 * Opens the souvenir list from the side menu and checks its entries, then a souvenir's detail
 * screen with its name and price. Before Buy is clicked, a browser is registered for the exact
 * sale intent so that the started intent can be checked.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.SideMenuScreens;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ViewActivitySouv;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.detail.SouvDetailActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SouvenirsTest extends SideMenuScreens {

    @Test
    public void activeSouvenirsListAndBuyOpensSaleUrl() {
        ViewActivitySouv souv = openFromMenu(R.id.button6, ViewActivitySouv.class);
        // Three rows are expected by the list helper.
        RecyclerView list = list(souv, R.id.rvSouv, 3);
        // The inactive fourth souvenir is left out.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ball", text(row(list, 1), R.id.souvName));
        row(list, 1).performClick();
        SouvDetailActivity detail = next(souv, SouvDetailActivity.class);
        assertEquals("Ball", text(detail, R.id.souvName));
        assertEquals("2990", text(detail, R.id.souvPrice));

        // By default Robolectric's package manager resolves no activity for this intent, so a fake
        // browser is registered for exactly this sale URL.
        Intent sale = new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/shop/2/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(sale, browser);
        detail.findViewById(R.id.buttonBuy).performClick();
        // Only the data URI is compared, not the action or component of the started intent.
        assertEquals(sale.getData(), shadowOf(detail).getNextStartedActivity().getData());
    }
}
