/*
 * Pathfinder answers routing queries over a building graph. Work runs on INDispatch queue 1, and
 * most results come back on queue 0 through completion blocks. build appends two placeholder
 * points for start and end to graphPoints and fills a dense matrix of 3-D edge lengths. Each
 * shortest-path search snaps the real start and end onto their nearest edges, writes the
 * placeholders' rows and columns into that shared matrix, and runs the array form of Dijkstra's
 * algorithm. The busy flag makes the public methods ignore a new request until the pending one
 * clears it. buildRouteInfo turns a found route into a linked chain of turn hints.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphEdge;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteInfo;

public final class Pathfinder {
    /**
     * Supplies Rooms, GraphPoints and Mscale, the divisor that converts coordinate lengths into
     * reported distances.
     */
    INBuilding building;
    public boolean busy;
    /**
     * Shared with the caller and changed by build, which appends the two placeholders; a null
     * argument becomes an empty list.
     */
    ArrayList<INGraphPoint> graphPoints;
    private ArrayList<INGraphEdge> graphEdges;
    /**
     * Square matrix indexed like graphPoints. A finite entry is an edge length and
     * POSITIVE_INFINITY means no edge. Each search rewrites the last two rows and columns.
     */
    public float[][] distanceMatrix;
    public boolean initialized;
    public INGraphPoint startPoint;
    public INGraphPoint endPoint;
    private int searchLimit = 10;

    /**
     * graphEdges may be null; buildAdjacencyMatrix then returns null, and every later search
     * returns null.
     */
    public Pathfinder(INBuilding building, ArrayList<INGraphPoint> graphPoints, ArrayList<INGraphEdge> graphEdges) {
        this.building = building;
        this.graphPoints = graphPoints == null ? new ArrayList<>() : graphPoints;
        this.graphEdges = graphEdges;
    }

    /**
     * Initialize router.
     * @param completionBlock callback.
     */
    public final void build(INCompletionBlock completionBlock) {
        // The completion block runs on queue 1 itself, not on queue 0 like the other callbacks.
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public final void run() {
                // With no graph points nothing is appended and the matrix stays null, but
                // initialized is still set, so searches return null.
                if (graphPoints.size() > 0) {
                    // final size - 2
                    startPoint = new INGraphPoint();
                    startPoint.Id = -1L;
                    startPoint.FloorId = -1L;
                    startPoint.X = 0.0f;
                    startPoint.Y = 0.0f;
                    startPoint.Neighbors = new ArrayList<>();
                    startPoint.Distance = 0.0f;
                    // final size - 1
                    endPoint = new INGraphPoint();
                    endPoint.Id = -2L;
                    endPoint.FloorId = -1L;
                    endPoint.X = 0.0f;
                    endPoint.Y = 0.0f;
                    endPoint.Neighbors = new ArrayList<>();
                    endPoint.Distance = 0.0f;
                    graphPoints.add(startPoint);
                    graphPoints.add(endPoint);
                    // The matrix is built after the placeholders are added so it has rows for
                    // them; their neighbour lists are empty, so those rows stay infinite until a
                    // search fills them.
                    distanceMatrix = buildAdjacencyMatrix();
                }
                initialized = true;
                if (completionBlock != null)
                    completionBlock.onComplete(null);
            }
        });
    }

    /**
     * Find shortest path between two points
     */
    final ArrayList<INGraphPoint> findShortestPath(INGraphPoint startPoint, INGraphPoint endPoint) {
        // Returns null when there is no matrix, an input is null, the thread is interrupted
        // while snapping or no route is found. Otherwise returns the points from start to end, including both snapped
        // placeholders. The shared matrix and placeholders are overwritten in place, so calls must
        // not overlap.
        final ArrayList<INGraphPoint> points = new ArrayList<>();
        try {
            if (distanceMatrix == null || distanceMatrix.length <= 0)
                return null;
            if (startPoint == null || endPoint == null)
                return null;
            // These indexes hold the placeholders only because build appended them last; searching
            // before build would overwrite real graph points.
            int startIndex = graphPoints.size() - 2;
            int endIndex = graphPoints.size() - 1;
            // The placeholders are updated in place and given infinite distance, so the first edge
            // projection always replaces them.
            this.startPoint = graphPoints.get(startIndex);
            this.startPoint.FloorId = startPoint.FloorId;
            this.startPoint.Floor = startPoint.Floor;
            this.startPoint.X = startPoint.X;
            this.startPoint.Y = startPoint.Y;
            this.startPoint.Neighbors = new ArrayList<>();
            this.startPoint.Distance = Float.POSITIVE_INFINITY;
            this.endPoint = graphPoints.get(endIndex);
            this.endPoint.FloorId = endPoint.FloorId;
            this.endPoint.Floor = endPoint.Floor;
            this.endPoint.X = endPoint.X;
            this.endPoint.Y = endPoint.Y;
            this.endPoint.Neighbors = new ArrayList<>();
            this.endPoint.Distance = Float.POSITIVE_INFINITY;
            // Walks each pair of real points once, in the upper triangle, leaving out the two
            // placeholder indexes. Only pairs with a finite matrix entry count as edges to snap
            // to.
            for (int i = 0; i < distanceMatrix.length - 3; i++)
                for (int j = i + 1; j < distanceMatrix[i].length - 2; j++) {
                    if (distanceMatrix[i][j] != Float.POSITIVE_INFINITY) {
                        INGraphPoint firstPoint = graphPoints.get(i);
                        INGraphPoint secondPoint = graphPoints.get(j);
                        // updateNearest keeps the closest projection found so far and records the
                        // two ends of that edge as the placeholder's neighbours.
                        this.startPoint = updateNearest(this.startPoint, startPoint, firstPoint, secondPoint);
                        this.endPoint = updateNearest(this.endPoint, endPoint, firstPoint, secondPoint);
                    }
                    // Checked after every pair so a cancelled task can stop partway through the
                    // scan.
                    if (Thread.currentThread().isInterrupted())
                        return null;
                }
            // Each placeholder links only to the two ends of its snapped edge. The two
            // placeholders are never linked directly, so any route passes through at least one
            // graph point.
            for (int i = 0; i < distanceMatrix.length; i++) {
                INGraphPoint next = graphPoints.get(i);
                float dist = this.startPoint.Neighbors.contains(next) ? pointDistance(this.startPoint, next) : Float.POSITIVE_INFINITY;
                distanceMatrix[startIndex][i] = dist;
                distanceMatrix[i][startIndex] = dist;
                dist = this.endPoint.Neighbors.contains(next) ? pointDistance(this.endPoint, next) : Float.POSITIVE_INFINITY;
                distanceMatrix[endIndex][i] = dist;
                distanceMatrix[i][endIndex] = dist;
            }
            // marks flags settled points, distances holds the best known cost from the start, and
            // ways holds each point's predecessor, with -1 meaning none.
            ArrayList<Boolean> marks = new ArrayList<>();
            ArrayList<Float> distances = new ArrayList<>();
            ArrayList<Integer> ways = new ArrayList<>();
            for (int i = 0; i < distanceMatrix.length; i++) {
                marks.add(false);
                distances.add(Float.POSITIVE_INFINITY);
                ways.add(-1);
            }
            // The start's direct neighbours are seeded with the start as their predecessor before
            // the main loop.
            marks.set(startIndex, true);
            for (int i = 0; i < distanceMatrix.length; i++) {
                float dist = distanceMatrix[startIndex][i];
                distances.set(i, dist);
                if (dist != Float.POSITIVE_INFINITY)
                    ways.set(i, startIndex);
            }
            distances.set(startIndex, 0.0f);
            // Each round settles the unsettled point with the smallest finite distance and stops
            // early once only infinite ones remain.
            for (int i = 0; i < distanceMatrix.length - 1; i++) {
                int minIndex = -1;
                float dist = Float.POSITIVE_INFINITY;
                for (int j = 0; j < distanceMatrix.length; j++)
                    if (!marks.get(j))
                        if (distances.get(j) < dist) {
                            dist = distances.get(j);
                            minIndex = j;
                        }
                if (minIndex == -1)
                    break;
                marks.set(minIndex, true);
                for (int j = 0; j < distanceMatrix.length; j++)
                    if (!marks.get(j)) {
                        // Infinity plus any length stays infinite, so a missing edge never
                        // improves a distance.
                        float newDist = distances.get(minIndex) + distanceMatrix[minIndex][j];
                        if (newDist < distances.get(j)) {
                            distances.set(j, newDist);
                            ways.set(j, minIndex);
                        }
                    }
            }
            // Follows predecessors back from the end. An unreachable end has predecessor -1, so
            // graphPoints.get(-1) throws and the catch below returns null. For example, ways
            // end→5→start yields [start, 5, end].
            while (endIndex != startIndex) {
                points.add(0, graphPoints.get(endIndex));
                endIndex = ways.get(endIndex);
            }
            points.add(0, graphPoints.get(startIndex));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Shortest path calculated with size:").append(points.size());
        }
        catch (Exception ex) {
            return null;
        }
        return points;
    }

    /**
     * Build route to room in Shortest Path mode
     * @param startPoint Start point.
     * @param room Target room.
     * @param completionBlock callback.
     */
    public final void findPathToRoom(final INGraphPoint startPoint, final INRoom room, final INCompletionBlock completionBlock) {
        // While busy, the call returns at once and the completion block is never called.
        if (busy)
            return;
        busy = true;
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public final void run() {
                // The end is the first graph point on the room's floor whose integer-truncated
                // coordinates fall inside the room's Bounds. If none is found, end stays null and
                // the callback receives null.
                INGraphPoint start = snapToEdge(startPoint);
                INGraphPoint end = null;
                int roomCount = building.Rooms.size();
                for (int i = 0; i < roomCount; i++) {
                    INRoom r = building.Rooms.get(i);
                    if (room.Id.equals(r.Id)) {
                        int pointCount = building.GraphPoints.size();
                        for (int j = 0; j < pointCount; j++) {
                            INGraphPoint p = building.GraphPoints.get(j);
                            // Floors are matched by Id equality here, while rankRooms and
                            // snapToEdge compare floor references.
                            if (p.Floor.Id.equals(room.Floor.Id))
                                if (r.Bounds.contains ((int)p.X, (int)p.Y)) {
                                    end = p;
                                    break;
                                }
                        }
                    }
                    if (end != null)
                        break;
                }
                final ArrayList<INGraphPoint> route = findShortestPath(start, end);
                // On interruption busy is cleared and no callback is made.
                if (Thread.currentThread().isInterrupted()) {
                    busy = false;
                    return;
                }
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public final void run() {
                        // busy is cleared on queue 0, just before the route, possibly null, is
                        // delivered.
                        busy = false;
                        if (completionBlock != null)
                            completionBlock.onComplete(route);
                    }
                });
            }
        });
    }

    /**
     * Build route between two points.
     */
    public final void findPath(final INGraphPoint startPoint, final INGraphPoint endPoint, INCompletionBlock completionBlock) {
        if (busy)
            return;
        busy = true;
        INDispatch.getInstance().executeOn(1, new INBlock() {
            @Override
            public final void run() {
                // findShortestPath snaps both points itself, so the raw inputs are passed.
                final ArrayList<INGraphPoint> route = findShortestPath(startPoint, endPoint);
                if (Thread.currentThread().isInterrupted()) {
                    busy = false;
                    return;
                }
                INDispatch.getInstance().executeOn(0, new INBlock() {
                    @Override
                    public final void run() {
                        busy = false;
                        if (completionBlock != null)
                            completionBlock.onComplete(route);
                    }
                });
            }
        });
    }

    /**
     * Sort rooms by distance from inputted point.
     */
    public final void sortRoomsByDistance(final INGraphPoint point, final INBuilding building, final INCompletionBlock completionBlock) {
        // Ignored while busy; otherwise rankRooms runs on queue 1.
        if (busy) return;
        busy = true;
        INDispatch.getInstance().executeOn(1,
                () -> rankRooms(point, building, completionBlock));
    }

    /**
     * Calculate room distances from the point and sort rooms by them.
     */
    private void rankRooms(INGraphPoint point, INBuilding building, INCompletionBlock completionBlock) {
        // Every room's distance is reset to infinity first. Only rooms whose Floor is the same
        // object as the point's and that have a path and bounds get a real value: the
        // straight-line distance from the snapped point to the bounds centre, divided by
        // this.building.Mscale. For example, dx 30, dy 40 and Mscale 10 give 5.
        INGraphPoint targetPoint = snapToEdge(point);
        int roomCount = building.Rooms.size();
        for (int i = 0; i < roomCount; i++) {
            INRoom r = building.Rooms.get(i);
            r.Distance = Float.POSITIVE_INFINITY;
            if (r.Floor != point.Floor || r.SvgBezierPath == null || r.Bounds == null)
                continue;
            float dx = targetPoint.X - r.Bounds.centerX();
            float dy = targetPoint.Y - r.Bounds.centerY();
            r.Distance = (float)Math.sqrt(Math.pow(dx, 2.0d) + Math.pow(dy, 2.0d)) / this.building.Mscale;
            if (Thread.currentThread().isInterrupted()) {
                busy = false;
                return;
            }
        }
        // Sorts the given building's Rooms list in place, so rooms left at infinity end up last.
        Collections.sort(building.Rooms, (INRoom r1, INRoom r2) -> compareRoomDistance(r1, r2));
        if (Thread.currentThread().isInterrupted()) {
            busy = false;
            return;
        }
        INDispatch.getInstance().executeOn(0,
                () -> notifyRooms(completionBlock, building));
    }

    /**
     * Comparing rooms' distances.
     */
    private static int compareRoomDistance(INRoom room1, INRoom room2) {
        // Float.compareTo orders values numerically with infinity above every finite value.
        return Float.valueOf(room1.Distance).compareTo(room2.Distance);
    }

    /**
     * Notify main app.
     */
    private void notifyRooms(INCompletionBlock completionBlock, INBuilding building) {
        // Runs on queue 0; the sorted Rooms list itself is passed on.
        busy = false;
        if (completionBlock != null)
            completionBlock.onComplete(building.Rooms);
    }

    /**
     * Compute route in points array.
     */
    public final void buildRouteInfo(ArrayList<INGraphPoint> route, final INCompletionBlock completionBlock) {
        if (busy) return;
        busy = true;
        // buildRouteInfos runs on queue 1 and reports on queue 0 through notifyRoutes.
        INDispatch.getInstance().executeOn(1, () -> buildRouteInfos(route, completionBlock));
    }

    private void buildRouteInfos(ArrayList<INGraphPoint> route, INCompletionBlock completionBlock) {
        // Each outer pass builds one INRouteInfo from the front of tempRoute, the part of the
        // route not yet consumed.
        ArrayList<INRouteInfo> routeInfos = new ArrayList<>();
        ArrayList<INGraphPoint> tempRoute = new ArrayList<>();
        final NavigationHint INITIALHint = NavigationHint.FORWARD;
        NavigationHint hint = INITIALHint;
        ArrayList<INGraphPoint> endPoints = new ArrayList<>();
        tempRoute.addAll(route);
        // i is also advanced inside the loop for points absorbed into a straight stretch, so the
        // number of passes can be less than the route length.
        for (int i = 0; i < route.size(); i++) {
            // step 1: calculate total distance
            float total = 0.0f;
            // Total length of the remaining route; each floor change adds a fixed 3.0 instead of a
            // measured length.
            for (int j = 0; j < tempRoute.size() - 1; j++) {
                INGraphPoint first = tempRoute.get(j);
                INGraphPoint second = tempRoute.get(j + 1);
                if (!(first.Floor.equals(second.Floor)))
                    total += 3.0f;
                else
                    total += Math.sqrt(Math.pow(second.X - first.X, 2.0d) + Math.pow(second.Y - first.Y, 2.0d)) / this.building.Mscale;
            }

            // step 2: count points on the current floor
            int limit = 1;
            // limit counts the leading points that share the first point's floor; for example,
            // floors A, A, A, B give 3.
            for (int j =0; j < tempRoute.size() - 1; j++)
                if (tempRoute.get(j).Floor.equals(tempRoute.get(j + 1).Floor))
                    limit++;
                else
                    break;
            float distance = 0.0f;
            int angle = 0;
            if (limit >= 3) {
                // step 2A: calculate angle
                for (int j =1; j < limit - 1; j++) {
                    // Turn angle at the middle point of three, from atan2 of the cross and dot
                    // products, in degrees. For example, segments (1,0) then (0,1) give +90.
                    INGraphPoint first = tempRoute.get(j - 1);
                    INGraphPoint second = tempRoute.get(j);
                    INGraphPoint third = tempRoute.get(j + 1);
                    float x1 = second.X - first.X;
                    float x2 = third.X - second.X;
                    float y1 = second.Y - first.Y;
                    float y2 = third.Y - second.Y;
                    angle = (int)(((float)Math.atan2(x1 * y2 - y1 * x2, x1 * x2 + y1 * y2) * 180.0) / Math.PI);
                    // Turns sharper than 20 degrees end the stretch: a positive angle gives RIGHT
                    // and a negative one gives LEFT.
                    if (Math.abs(angle) > 20) {
                        // step 2B: check angle
                        hint = angle > 0 ? NavigationHint.RIGHT : angle < 0 ? NavigationHint.LEFT : hint;
                        // step 2C: collect points
                        if (endPoints.size() > 0)
                            tempRoute.removeAll(endPoints);
                        // The two points before the turn become this hint's endpoints.
                        endPoints.add(first);
                        endPoints.add(second);
                        break;
                    }
                    // Below the threshold the stretch continues, and the outer counter advances
                    // over the absorbed point.
                    i++;
                    endPoints.add(first);
                    // The last triple on this floor: the stretch runs to the floor's last point,
                    // and the points already passed are removed from tempRoute.
                    if (j == limit - 2) {
                        i++;
                        endPoints.add(second);
                        tempRoute.removeAll(endPoints);
                        endPoints.add(third);
                        // One point left means the destination is reached. Otherwise the next
                        // point's floor Z compared with the current floor gives UP or DOWN.
                        if (tempRoute.size() == 1)
                            hint = NavigationHint.TARGET;
                        else if (tempRoute.size() > 1) {
                            INGraphPoint last = tempRoute.get(1);
                            endPoints.add(last);
                            hint = last.Floor.Z > third.Floor.Z ? NavigationHint.UP : NavigationHint.DOWN;
                        }
                        break;
                    }
                }
            }
            else if (limit > 1) {
                // step 2D: current floor little case
                INGraphPoint first = tempRoute.get(0);
                // Only two points on this floor: they form the stretch, and the third point, if
                // any, sets UP or DOWN.
                INGraphPoint second = tempRoute.get(1);
                endPoints.add(first);
                endPoints.add(second);
                if (tempRoute.size() == 2)
                    hint = NavigationHint.TARGET;
                else if (tempRoute.size() > 2) {
                    INGraphPoint last = tempRoute.get(2);
                    endPoints.add(last);
                    hint = last.Floor.Z > second.Floor.Z ? NavigationHint.UP : NavigationHint.DOWN;
                }
            }
            // step 3: calculate distance to next navigation hint
            for (int j = 0; j < endPoints.size() - 1; j++) {
                // Length of this hint's stretch; a floor change among its endpoints adds nothing.
                // Both values are then rounded to one decimal HALF_UP, for example 12.34 to 12.3
                // and 7.25 to 7.3.
                INGraphPoint first = endPoints.get(j);
                INGraphPoint second = endPoints.get(j + 1);
                if (!(first.Floor.equals(second.Floor)))
                    distance += 0.0f;
                else
                    distance += Math.sqrt(Math.pow(second.X - first.X, 2.0d) + Math.pow(second.Y - first.Y, 2.0d)) / this.building.Mscale;
            }
            // step 4: create route info
            if (endPoints.size() != 0 || hint == NavigationHint.TARGET)
                routeInfos.add(new INRouteInfo(angle, new BigDecimal(distance).setScale(1, RoundingMode.HALF_UP).floatValue(), new BigDecimal(total).setScale(1, RoundingMode.HALF_UP).floatValue(),  hint, endPoints));
            // step 5: reset hint and advance along the route
            hint = INITIALHint;
            // Drops the head of tempRoute each pass; a pass that collected no endpoints and is not
            // TARGET adds no info.
            if (tempRoute.size() != 0)
                tempRoute.remove(0);
            endPoints = new ArrayList<>();
        }
        // Links each info to the one after it; the last one keeps whatever NextRouteInfo it was
        // created with.
        for (int i =0; i < routeInfos.size() - 1; i++)
            routeInfos.get(i).NextRouteInfo = routeInfos.get(i + 1);
        // On interruption busy is cleared and no callback is made.
        if (Thread.currentThread().isInterrupted()) {
            busy = false;
            return;
        }
        INDispatch.getInstance().executeOn(0,
                () -> notifyRoutes(completionBlock, routeInfos));
    }

    /**
     * Notify main app.
     * @param completionBlock callback.
     * @param routeInfos route info.
     */
    private void notifyRoutes(INCompletionBlock completionBlock, ArrayList routeInfos) {
        // Runs on queue 0 and clears busy before delivering the list.
        busy = false;
        if (completionBlock!=null)
            completionBlock.onComplete(routeInfos);
    }

    /**
     * Snap route start point to edge of route graph.
     */
    public final INGraphPoint snapToEdge(INGraphPoint point) {
        // Returns the input itself when the graph is empty. Otherwise it returns a copy moved to
        // its closest projection on any edge whose two ends are both in graphPoints and on the
        // point's floor. If no edge qualifies, the copy keeps its coordinates, infinite Distance
        // and empty neighbours.
        if (graphPoints != null && graphPoints.size() > 0) {
            INGraphPoint p = new INGraphPoint();
            p.Id = point.Id;
            p.X = point.X;
            p.Y = point.Y;
            p.FloorId = point.FloorId;
            p.Floor = point.Floor;
            p.Neighbors = new ArrayList<>();
            p.Distance = Float.POSITIVE_INFINITY;
            for (int i = 0; i < graphEdges.size(); i++) {
                INGraphEdge edge = graphEdges.get(i);
                // Edges that touch points outside graphPoints are skipped, so the projection is
                // always onto known points.
                boolean contains = graphPoints.contains(edge.FirstPoint) && graphPoints.contains(edge.SecondPoint);
                INGraphPoint p1 = edge.FirstPoint;
                INGraphPoint p2 = edge.SecondPoint;
                if (contains && p1.Floor == point.Floor && p2.Floor == point.Floor) {
                    INGraphPoint sp = projectPointOnSegment(point, p1, p2);
                    sp.Neighbors = new ArrayList<>();
                    sp.Neighbors.add(p1);
                    sp.Neighbors.add(p2);
                    if (sp.Distance < p.Distance) {
                        p.X = sp.X;
                        p.Y = sp.Y;
                        p.Distance = sp.Distance;
                        // The two ends of the chosen edge become the snapped point's neighbours.
                        p.Neighbors = sp.Neighbors;
                        p.FloorId = sp.FloorId;
                        p.Floor = sp.Floor;
                    }
                }
            }
            return p;
        }
        return point;
    }

    /**
     * Project source point on the segment between p1 and p2.
     */
    private static INGraphPoint projectPointOnSegment(INGraphPoint source, INGraphPoint p1, INGraphPoint p2) {
        // Projects in 3-D, with floor Z as the third axis. The parameter u is the dot product of v
        // and u over the squared length of u, clamped to the segment ends. For example, p1 (0,0),
        // p2 (10,0) and source (4,3) on one floor give u 0.4, point (4,0) and distance 3.
        float vx = source.X - p1.X;
        float vy = source.Y - p1.Y;
        float vz = source.Floor.Z - p1.Floor.Z;
        float ux = p2.X - p1.X;
        float uy = p2.Y - p1.Y;
        float uz = p2.Floor.Z - p1.Floor.Z;
        float num = vx * ux + vy * uy + vz * uz;
        float den = ux * ux + uy * uy + uz * uz;
        float u = num / den;
        INGraphPoint p = new INGraphPoint();
        if (u < 0.0d) {
            p.X = p1.X;
            p.Y = p1.Y;
            p.FloorId = p1.FloorId;
            p.Floor = p1.Floor;
            p.Distance = pointDistance(source, p1);
            p.Neighbors = new ArrayList<>();
        }
        else if (u > 1.0d) {
            p.X = p2.X;
            p.Y = p2.Y;
            p.FloorId = p2.FloorId;
            p.Floor = p2.Floor;
            p.Distance = pointDistance(source, p2);
            p.Neighbors = new ArrayList<>();
        }
        else {
            p.X = p1.X + u * ux;
            p.Y = p1.Y + u * uy;
            float dz = u * uz;
            float z = p1.Floor.Z + dz;
            // For a point inside the segment, the floor is p1's when the interpolated rise is
            // under 0.5 and p2's otherwise.
            if (Math.abs(dz) < 0.5d) {
                p.Floor = p1.Floor;
                p.FloorId = p1.FloorId;
            }
            else {
                p.Floor = p2.Floor;
                p.FloorId = p2.FloorId;
            }
            // The distance uses the interpolated z, not the Z of the chosen floor.
            p.Distance = coordinateDistance(source.X, source.Y, source.Floor.Z, p.X, p.Y, z);
            p.Neighbors = new ArrayList<>();
        }
        return p;
    }

    /**
     * Build adjacency matrix
     */
    final float[][] buildAdjacencyMatrix() {
        // Returns null when there are no edges or no points. An entry is the 3-D distance when p1
        // lists p2 as a neighbour and infinity otherwise, including null or empty neighbour lists.
        float[][] matrix;
        if (graphEdges != null && graphEdges.size() > 0)
            if (graphPoints != null && graphPoints.size() > 0) {
                matrix = new float[graphPoints.size()][graphPoints.size()];
                try {
                    int rowCount = graphPoints.size();
                    for (int i = 0; i < rowCount; i++) {
                        INGraphPoint p1 = graphPoints.get(i);
                        int colCount = graphPoints.size();
                        for (int j = 0; j < colCount; j++) {
                            INGraphPoint p2 = graphPoints.get(j);
                            if (p1.Neighbors == null || p2.Neighbors == null) {
                                StringBuilder b = new StringBuilder()
                                    .append("Warning! Graph point neighbors is null:")
                                    .append(p1.Id)
                                    .append(" ")
                                    .append(p2.Id);
                                matrix[i][j] = Float.POSITIVE_INFINITY;
                                continue;
                            }
                            if (p1.Neighbors.size() == 0 || p2.Neighbors.size() == 0)
                                matrix[i][j] = Float.POSITIVE_INFINITY;
                            else {
                                if (p1.Neighbors.contains(p2))
                                    matrix[i][j] = pointDistance(p1, p2);
                                else
                                    matrix[i][j] = Float.POSITIVE_INFINITY;
                            }
                        }
                    }

                    // A cancelled build clears busy and returns no matrix.
                    if (Thread.currentThread().isInterrupted()) {
                        busy = false;
                        return null;
                    }
                }
                catch (Exception ex) {
                    StringBuilder b = new StringBuilder()
                        .append("Adjacency matrix calculation error: ")
                        .append(ex.getMessage());
                }
                return matrix;
            }
            else
                return null;
        else
            return null;
    }

    /**
     * Update nearest project point for start or end point.
     */
    private static INGraphPoint updateNearest(INGraphPoint source, INGraphPoint sourcePoint, INGraphPoint p1, INGraphPoint p2) {
        INGraphPoint projectPoint = projectPointOnSegment(sourcePoint, p1, p2);
        projectPoint.Neighbors = new ArrayList<>();
        projectPoint.Neighbors.add(p1);
        projectPoint.Neighbors.add(p2);
        // The whole condition holds exactly when the projection is strictly closer, so on a tie
        // the earlier edge is kept.
        if (source.Distance > 0d & projectPoint.Distance < source.Distance || projectPoint.Distance < source.Distance) {
            source.X = projectPoint.X;
            source.Y = projectPoint.Y;
            source.Distance = projectPoint.Distance;
            source.FloorId = projectPoint.FloorId;
            source.Floor = projectPoint.Floor;
            source.Neighbors = projectPoint.Neighbors;
        }
        return source;
    }

    /**
     * Calculate distance between points
     */
    private static float pointDistance(INGraphPoint p1, INGraphPoint p2) {
        float x1 = p1.X;
        float y1 = p1.Y;
        float z1 = p1.Floor.Z;
        float x2 = p2.X;
        float y2 = p2.Y;
        float z2 = p2.Floor.Z;
        float dx = x1 - x2;
        float dy = y1 - y2;
        float dz = z1 - z2;
        return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Calculate distance between two points.
     */
    private static float coordinateDistance(float x1, float y1, float z1, float x2, float y2, float z2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float dz = z1 - z2;

        return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * A queued block for a room-to-room route. It takes the first graph point on each room's floor
     * that lies inside that room's Region, matching rooms by reference. It runs findShortestPath,
     * which snaps both points, and reports on queue 0, where it clears router.busy. It never sets
     * busy itself.
     */
    public static final class RoomPathTask implements INBlock {
        final INCompletionBlock block;
        final INRoom fromRoom;
        final INRoom toRoom;
        final Pathfinder router;
        /**
         * Create new instance of async block for compute room path mode.
         * @param router router instance.
         * @param fromRoom start room.
         * @param toRoom target room.
         * @param block callback.
         */
        public RoomPathTask(Pathfinder router, INRoom fromRoom, INRoom toRoom, INCompletionBlock block) {
            this.router = router;
            this.fromRoom = fromRoom;
            this.toRoom = toRoom;
            this.block = block;
        }
        @Override
        public final void run() {
            INGraphPoint start = null;
            INGraphPoint end = null;
            int roomCount = router.building.Rooms.size();
            for (int i = 0; i < roomCount; i++) {
                INRoom r = router.building.Rooms.get(i);
                if (fromRoom == r) {
                    int pointCount = router.building.GraphPoints.size();
                    for (int j = 0; j < pointCount; j++) {
                        INGraphPoint p = router.building.GraphPoints.get(j);
                        if (p.Floor == fromRoom.Floor) {
                            // If a room lacks Bounds or Region and its floor has a graph point,
                            // run returns with no callback and busy unchanged.
                            if (r.Bounds == null) return;
                            if (r.Region == null) return;
                            if (r.Region.contains ((int)p.X, (int)p.Y)) {
                                start = p;
                                break;
                            }
                        }
                    }
                }
                if (toRoom == r) {
                    int pointCount = router.building.GraphPoints.size();
                    for (int j = 0; j < pointCount; j++) {
                        INGraphPoint p = router.building.GraphPoints.get(j);
                        if (p.Floor == toRoom.Floor) {
                            if (r.Bounds == null) return;
                            if (r.Region == null) return;
                            if (r.Region.contains ((int)p.X, (int)p.Y)) {
                                end = p;
                                break;
                            }
                        }
                    }
                }
                // The scan stops once both points are found; if either stays null,
                // findShortestPath returns null and the block receives null.
                if (start != null && end != null) break;
            }
            final ArrayList<INGraphPoint> route = router.findShortestPath(start, end);
            INDispatch.getInstance().executeOn(0, new INBlock() {
                @Override
                public final void run() {
                    router.busy = false;
                    if (block!=null) block.onComplete(route);
                }
            });
        }
    }
}
