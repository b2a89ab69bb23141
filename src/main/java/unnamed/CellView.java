package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INCell;

/**
 * Tool marker of a measured cell: a circle coloured by the cell's State, and a ring of the
 * cell's distance that onCells redraws.
 */
public final class CellView extends FrameLayout {
    public INCell cell;
    public PathView shape;
    public PathView radiusShape;
    public String[] stateColors = {"#7c9cff", "#a3ffa3", "#ffd384", "#ff9b9b"};

    public CellView(Context context, INCell cell) {
        super(context);
        setClipChildren(false);
        this.cell = cell;

        Path path = new Path();
        path.addCircle(0.0f, 0.0f, cell.Floor.Building.Mscale * 0.5f, Path.Direction.CW);
        shape = new PathView(context, path, stateColors[0], null);
        addView(shape);

        radiusShape = new PathView(context, null, null, stateColors[0]);
        addView(radiusShape);
    }
}
