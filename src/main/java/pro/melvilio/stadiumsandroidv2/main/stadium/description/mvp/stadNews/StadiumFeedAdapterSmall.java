/*
 * Shows the same rows as StadiumFeedAdapter but caps the count at two. With five items two rows
 * appear, with one item one row, and with none zero.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews;

import android.content.Context;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;

public class StadiumFeedAdapterSmall extends StadiumFeedAdapter {


    public StadiumFeedAdapterSmall(ArrayList<STStadiumNews> news, Context context, boolean firstItemExpanded,
                                   boolean stadiumPieceOfNews) {
        super(news, context, firstItemExpanded, stadiumPieceOfNews);
    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (super.getItemCount() <= 2) {
            count = super.getItemCount();
        } else count = 2;
        return count;
    }
}
