// Stand-in for Google's GCM InstanceID (not served): gives a fixed token per app and sender, no
// Google service is contacted.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {
    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return context.getPackageName() + ":" + scope + ":" + authorizedEntity;
    }
}
