package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBeaconPoint;

/**
 * Tool marker of a beacon: a circle coloured by the beacon's State, and a ring of its measured
 * distance that onRangeRaw redraws.
 */
public final class BeaconView extends FrameLayout {
    public INBeaconPoint beaconPoint;
    public PathView shape;
    public PathView radiusShape;
    public String[] stateColors = {"#9e9e9e", "#a3ffa3", "#ffd384", "#ff9b9b"};

    public BeaconView(Context context, INBeaconPoint beaconPoint) {
        super(context);
        setClipChildren(false);
        this.beaconPoint = beaconPoint;

        Path path = new Path();
        path.addCircle(0.0f, 0.0f, beaconPoint.Floor.Building.Mscale * 0.3f, Path.Direction.CW);
        shape = new PathView(context, path, stateColors[0], null);
        addView(shape);

        radiusShape = new PathView(context, null, null, stateColors[0]);
        addView(radiusShape);
    }
}
