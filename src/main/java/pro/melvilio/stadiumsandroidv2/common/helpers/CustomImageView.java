package pro.melvilio.stadiumsandroidv2.common.helpers;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Card image of the 360 carousel; the adapter sets the loaded thumbnail as its background.
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
