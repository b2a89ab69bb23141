/*
 * Draws a device marker for an INDevicePoint as stacked PathView children: a filled circle, a
 * white signal icon in its upper half and, when the point has a Device, its MAC address and name
 * as white text paths below. Every size derives from the building's Mscale, which serves as the
 * circle's diameter, and shapes sit in coordinates centred on the origin. Each child is built by
 * making a path, measuring its bounds and mapping those bounds into a target rectangle with
 * Matrix.setRectToRect before handing the path to a PathView. onLayout then gives every child the
 * full size of this view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class DevicePointView extends FrameLayout {

    public INDevicePoint devicePoint;
    public PathView circleView;

    private Context context;
    /**
     * Three color strings; in the constructor only the first is used, to fill the circle.
     */
    public String[] colors;

    public DevicePointView(Context context, INDevicePoint devicePoint) {
        super(context);

        // Shapes are centred on (0,0) and extend into negative coordinates, so children must be
        // allowed to draw outside this view's bounds.
        setClipChildren(false);

        this.context = context;
        this.devicePoint = devicePoint;

        colors = new String[3];
        colors[0] = "#253B80";
        colors[1] = "#2AC61F";
        colors[2] = "#FFA500";

        circleView = new PathView(this.context, null, colors[0], null);
        addView(circleView);

        {
            Path destinationPath = new Path();
            Matrix matrix = new Matrix();
            RectF sourceRect = new RectF();
            RectF destinationRect = new RectF();

            float groundRadius = this.devicePoint.Floor.Building.Mscale;

            // Mscale is treated as a diameter: with Mscale 40 the circle has radius 20 around the
            // origin.
            destinationPath.addCircle(0, 0, groundRadius / 2, Path.Direction.CW);

            circleView.setPath(destinationPath, null, null);
            circleView.setFillColor(colors[0]);
        }

        {
            String svgString = "M1546,987.9a2.9,2.9,0,1,1,2.91-2.9A2.9,2.9,0,0,1,1546,987.9Zm0-4.027a1.129,1.129,0,1,0,1.13,1.129A1.127,1.127,0,0,0,1546,983.87Zm4.29,6.291a0.885,0.885,0,0,1-.63-1.51v0a5.142,5.142,0,0,0,0-7.29,0.876,0.876,0,0,1,0-1.251,0.9,0.9,0,0,1,1.26,0,6.913,6.913,0,0,1,0,9.792v0A0.9,0.9,0,0,1,1550.29,990.161Zm-8.58-.01a0.9,0.9,0,0,1-.63-0.258,6.913,6.913,0,0,1,0-9.792V980.1a0.9,0.9,0,0,1,1.26,0,0.876,0.876,0,0,1,0,1.251v0a5.13,5.13,0,0,0,0,7.29A0.885,0.885,0,0,1,1541.71,990.151ZM1553.15,993a0.9,0.9,0,0,1-.63-0.259,0.876,0.876,0,0,1,0-1.251,9.152,9.152,0,0,0,0-12.982,0.876,0.876,0,0,1,0-1.251,0.894,0.894,0,0,1,1.26,0,10.917,10.917,0,0,1,0,15.484A0.9,0.9,0,0,1,1553.15,993Zm-14.3,0a0.88,0.88,0,0,1-.63-0.259,10.917,10.917,0,0,1,0-15.484,0.894,0.894,0,0,1,1.26,0,0.885,0.885,0,0,1,0,1.251,9.152,9.152,0,0,0,0,12.982,0.885,0.885,0,0,1,0,1.251A0.9,0.9,0,0,1,1538.85,993Z";
            // The SVG path data is parsed into a path that is rescaled below, so its own
            // coordinates do not matter.
            Path destinationPath = new Path(INParser.bezierPathWithSVGString(svgString));

            Matrix matrix = new Matrix();
            RectF sourceRect = new RectF();
            RectF destinationRect = new RectF();

            PathView iconView = new PathView(this.context, null, "#ffffff", null);
            float groundRadius = this.devicePoint.Floor.Building.Mscale;

            // The icon box is the upper half of a square at 80% of the circle's radius: with
            // Mscale 40 it spans x from -16 to 16 and y from -16 to 0.
            destinationRect.set(-0.8F * groundRadius / 2,
                    -0.8F * groundRadius / 2,
                    0.8F * groundRadius / 2,
                    -0.0F * groundRadius / 2);

            destinationPath.computeBounds(sourceRect, true);
            matrix.reset();
            // CENTER scales uniformly to fit the box, which keeps the icon's aspect ratio, and
            // centres it.
            matrix.setRectToRect(sourceRect, destinationRect, Matrix.ScaleToFit.CENTER);
            destinationPath.transform(matrix, null);

            iconView.setPath(destinationPath, null, null);

            addView(iconView);
        }

        // Without a Device, only the circle and the icon are drawn.
        if (this.devicePoint.Device != null) {
            {
                String deviceText = String.format("%s", this.devicePoint.Device.MacAddress);

                PathView deviceTextView = new PathView(this.context, null, "#ffffff", "#ffffff");
                Paint paint = new Paint();
                paint.setStrokeWidth(INUtils.dpToPx(1.0F));

                Path destinationPath = new Path();
                RectF sourceRect = new RectF();
                Matrix matrix = new Matrix();
                RectF destinationRect = new RectF();

                float groundRadius = this.devicePoint.Floor.Building.Mscale;

                // With Mscale 40, the MAC address box spans x from -16 to 16 and y from -4 to 16,
                // below the icon.
                destinationRect.set(-0.4F * groundRadius,
                        -0.1F * groundRadius,
                        0.4F * groundRadius,
                        0.4F * groundRadius);

                // The text is turned into an outline path with the Paint's default text size; the
                // matrix mapping below sets its final size.
                paint.getTextPath(deviceText, 0, deviceText.length(), 0, 0, destinationPath);
                destinationPath.computeBounds(sourceRect, true);
                matrix.reset();
                matrix.setRectToRect(sourceRect, destinationRect, Matrix.ScaleToFit.CENTER);
                destinationPath.transform(matrix, null);

                deviceTextView.setPath(destinationPath, null, paint);
                deviceTextView.setStroke("#ffffff", INUtils.dpToPx(1.0F));
                deviceTextView.setFillColor("#ffffff");

                addView(deviceTextView);
            }



            {
                String deviceText = String.format("%s", this.devicePoint.Device.Name);

                PathView deviceTextView = new PathView(this.context, null, "#ffffff", "#ffffff");
                Paint paint = new Paint();
                paint.setStrokeWidth(INUtils.dpToPx(1.0F));

                Path destinationPath = new Path();
                Matrix matrix = new Matrix();
                RectF sourceRect = new RectF();
                RectF destinationRect = new RectF();

                float groundRadius = this.devicePoint.Floor.Building.Mscale;

                // With Mscale 40, the name box spans x from -12 to 12 and y from 10 to 22.
                destinationRect.set(-0.3F * groundRadius,
                        0.25F * groundRadius,
                        0.3F * groundRadius,
                        0.55F * groundRadius);

                paint.getTextPath(deviceText, 0, deviceText.length(), 0, 0, destinationPath);
                destinationPath.computeBounds(sourceRect, true);
                matrix.reset();
                // START scales uniformly but aligns the text to the box's left and top instead of
                // centring it.
                matrix.setRectToRect(sourceRect, destinationRect, Matrix.ScaleToFit.START);
                destinationPath.transform(matrix, null);

                deviceTextView.setPath(destinationPath, null, paint);
                deviceTextView.setFillColor("#ffffff");
                deviceTextView.setStroke("#ffffff", INUtils.dpToPx(1.0F));

                addView(deviceTextView);
            }
        }
    }

    @Override
    protected final void onLayout(final boolean changed,
                                  final int l,
                                  final int t,
                                  final int r,
                                  final int b) {
        for (int i = 0, z = getChildCount(); i < z; ++i) {
            final View child = getChildAt(i);

            // Children are laid out at the origin with this view's width and height, regardless of
            // their own measured size.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
