// Stand-in for Baidu's map view: a plain View where the map renderer would draw.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    public MapView(Context context) {
        super(context);
    }
}
