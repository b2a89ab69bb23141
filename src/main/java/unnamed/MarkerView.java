/*
 * Builds a hidden map marker from two PathView children: an icon made from fixed path data and the
 * label text turned into glyph outlines. The label outline is scaled uniformly and centred into a
 * 40 by 40 box. Both children take the building's MapInterfaceTintColor as their fill, and the
 * marker must be made visible by its caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.utils.INParser;

/**
 * The label passed in must be non-null, because its length is read when the text outline is built.
 */
public final class MarkerView extends FrameLayout {
    private Context context;
    private String label;
    private INBuilding building;
    private PathView iconView;
    private PathView labelView;

    // init
    public MarkerView(Context context, INBuilding aBuilding, String aLabel) {
        super(context);

        this.context = context;
        building = aBuilding;
        label = aLabel;

        // add icon view
        Path path = INParser.bezierPathWithSVGString("M12.999,1.999 C10.088,1.999 7.431,2.979 5.516,4.759 C3.215,6.899 1.999,10.152 1.999,14.166 C1.999,22.910 11.642,33.155 12.052,33.588 C12.302,33.851 12.643,33.999 12.999,33.999 C13.354,33.999 13.695,33.851 13.945,33.588 C14.356,33.155 23.999,22.910 23.999,14.166 C23.999,10.152 22.782,6.899 20.482,4.759 C18.567,2.979 15.909,1.999 12.999,1.999 L12.999,1.999 Z");
        iconView = new PathView(this.context, path, "#3a66a5", null);
        iconView.setFillColor(building.MapInterfaceTintColor);
        this.addView(iconView);

        // add label view
        labelView = new  PathView(this.context, null, "#3a66a5", "#3a66a5");

        Paint paint = new Paint();
        Path path1 = new Path();
        Matrix matrix = new Matrix();
        RectF bounds = new RectF();
        RectF frame = new RectF(0.0f, 0.0f, 40.00f, 40.00f);

        // getTextPath writes the outline of the whole label into path1 with the baseline origin at
        // (0,0), so most glyph outlines lie at negative y until the matrix below moves them.
        paint.getTextPath(label, 0, label.length(), 0.0f, 0.0f, path1);
        // The exact bounds of the outline are the source rectangle for the scaling below.
        path1.computeBounds(bounds,true);

        matrix.reset();
        // CENTER keeps the aspect ratio and centres the result. For example, bounds 80 wide and 20
        // tall give a scale of min(40/80, 40/20) = 0.5, so the text becomes 40 by 10 and sits 15
        // from the top.
        matrix.setRectToRect(bounds, frame, Matrix.ScaleToFit.CENTER);
        path1.transform(matrix, null);

        labelView.setFillColor(building.MapInterfaceTintColor);
        labelView.setPath(path1, null, null);
        this.addView(labelView);

        // The marker starts GONE, so it takes no space or drawing until shown.
        this.setVisibility(View.GONE);
    }
}
