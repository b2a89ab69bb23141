/*
 * Turns an INRoom's SVG data into a view and writes the derived Path, bounds and Region back onto
 * the room object so later code can read them. The selected, unselected and label colours each
 * come from the room, or from the building default when the room's value is empty. setSelected
 * only swaps the shape's fill colour, and onLayout stretches every child over the whole view.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INParser;

public final class RoomView extends FrameLayout {
    private INBuilding building;
    public INRoom room;

    public PathView shapeView;
    public PathView labelView;
    RectF bounds;
    String selectedColor;
    public String unselectedColor;
    String labelColor;
    public boolean Selected;


    public RoomView(Context context, INBuilding aBuilding, INRoom aRoom) {
        super(context);

        building = aBuilding;
        room = aRoom;

        // SVG Bezier path for room
        room.SvgBezierPath = INParser.bezierPathWithSVGString(room.Svg);

        // get bounds
        bounds = new RectF();
        // The same RectF object is stored in room.Bounds and returned by getRoomBounds, so a
        // change to one is seen through the other.
        room.SvgBezierPath.computeBounds(bounds, true);
        room.Bounds = bounds;

        // create region
        room.Region = new Region();
        // The clip region is the bounds cast to int, which truncates toward zero: a right edge of
        // 10.7 clips at 10. The Region's area is the path inside that rectangle.
        room.Region.setPath(room.SvgBezierPath, new Region((int) bounds.left, (int) bounds.top,
                (int) bounds.right, (int) bounds.bottom));

        // colors
        selectedColor = !room.SelectedColor.isEmpty() ? room.SelectedColor : building.RoomSelectedColor;
        unselectedColor = !room.UnSelectedColor.isEmpty() ? room.UnSelectedColor : building.RoomUnSelectedColor;
        labelColor = !room.LabelColor.isEmpty() ? room.LabelColor : building.RoomLabelColor;

        // room shape
        shapeView = new PathView(context, room.SvgBezierPath, unselectedColor, null);
        addView(shapeView);

        labelView = new PathView(context,null, labelColor, null);
        addView(labelView);

    }

    final RectF getRoomBounds() {
        return bounds;
    }

    @Override
    public final void setSelected(boolean selected)
    {
        // This records the flag and recolours the shape without calling the View implementation,
        // so the View's own selected state is not changed by this method.
        this.Selected = selected;
        if (Selected) {
            shapeView.setFillColor(selectedColor);
        } else {
            shapeView.setFillColor(unselectedColor);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children fill this view, in this view's own coordinates.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Layout coordinates are relative to this view. With l=100 and r=300, each child spans
            // 0 to 200.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
