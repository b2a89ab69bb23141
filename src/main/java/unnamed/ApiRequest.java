/*
 * Plain Gson request body carrying a method, model name, app label and an arbitrary object, each
 * serialized under its @SerializedName key.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiRequest {
    @Expose
    @SerializedName("method")
    public String method;

    @Expose
    @SerializedName("model_name")
    public String modelName;

    @Expose
    @SerializedName("app_label")
    public String appLabel;

    @Expose
    @SerializedName("object")
    public Object object;
}
