package pro.melvilio.indoorssdk.model;

import android.os.Parcel;

import java.util.ArrayList;

import unnamed.NavigationHint;

/**
 * One step of a computed route (Pathfinder builds them): the turn, its distance, the distance
 * so far and the graph points it covers. Not stored and not sent; it is an INObject so the map
 * layers can treat it like the other selectable objects.
 */
public class INRouteInfo extends INObject {

    public int Angle;
    public float Distance;
    public float Total;
    public NavigationHint Hint;
    public ArrayList<INGraphPoint> Route;
    public INRouteInfo NextRouteInfo;

    public INRouteInfo(int Angle, float Distance, float Total, NavigationHint Hint, ArrayList<INGraphPoint> Route) {
        this.Angle = Angle;
        this.Distance = Distance;
        this.Total = Total;
        this.Hint = Hint;
        this.Route = Route;
    }

    public NavigationHint getDirection() {
        return Hint;
    }

    public ArrayList<INGraphPoint> getRoute() {
        return Route;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Override
    public long getApplicationId() {
        return 0;
    }

    @Override
    public long getUpdatedAt() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the step's numbers and hint; the graph points are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Angle);
        dest.writeFloat(Distance);
        dest.writeFloat(Total);
        dest.writeInt(Hint == null ? -1 : Hint.ordinal());
    }
}
