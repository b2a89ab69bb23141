/*
 * Turns SVG path data into either an Android Path for drawing or plain point lists, parsing both
 * with the support library's PathParser.
 */
package pro.melvilio.indoorssdk.utils;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.v4.graphics.PathParser;

import java.util.ArrayList;

/**
 * Reads SVG path data (floor, room and polygon outlines).
 */
public class INParser {

    public static Path bezierPathWithSVGString(String svg) {
        // Null gives an empty Path instead of an exception.
        return svg == null ? new Path() : PathParser.createPathFromPathData(svg);
    }

    /**
     * One point list per subpath; each segment adds its end point (curves are not sampled).
     */
    public static ArrayList<ArrayList<PointF>> pointsFromSVGString(String svg) {
        ArrayList<ArrayList<PointF>> paths = new ArrayList<>();
        // Null or empty input returns an empty list.
        if (svg == null || svg.isEmpty()) return paths;
        ArrayList<PointF> current = null;
        float x = 0, y = 0, startX = 0, startY = 0;
        for (PathParser.PathDataNode node : PathParser.createNodesFromPathData(svg)) {
            char type = node.mType;
            char upper = Character.toUpperCase(type);
            boolean relative = type != upper;
            float[] p = node.mParams;
            // Z moves the pen back to the subpath start and ends the current list without adding
            // the start point again.
            if (upper == 'Z') {
                x = startX;
                y = startY;
                current = null;
                continue;
            }
            // step is the parameter count per segment: H/V 1, M/L/T 2, S/Q 4, C 6, A 7. For all
            // but H and V, the end point is the last two parameters.
            int step = "HV".indexOf(upper) >= 0 ? 1 : "MLT".indexOf(upper) >= 0 ? 2
                    : "SQ".indexOf(upper) >= 0 ? 4 : upper == 'C' ? 6 : 7;
            // A trailing group shorter than step is ignored.
            for (int i = 0; i + step <= p.length; i += step) {
                float nx = x, ny = y;
                if (upper == 'H') nx = p[i] + (relative ? x : 0);
                else if (upper == 'V') ny = p[i] + (relative ? y : 0);
                else {
                    // Relative values add the current pen: m10 10 l5 0 gives (10,10) then (15,10).
                    nx = p[i + step - 2] + (relative ? x : 0);
                    ny = p[i + step - 1] + (relative ? y : 0);
                }
                x = nx;
                y = ny;
                // A new list starts with the first pair of each M, or after a Z. Further pairs of
                // an M are treated as line-tos in the same list.
                if (upper == 'M' && i == 0 || current == null) {
                    current = new ArrayList<>();
                    paths.add(current);
                    startX = x;
                    startY = y;
                }
                current.add(new PointF(x, y));
            }
        }
        return paths;
    }
}
