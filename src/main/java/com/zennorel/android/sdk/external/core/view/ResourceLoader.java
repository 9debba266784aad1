/*
 * Two separate roles share this class. Its static methods build drawables from PNG files in the
 * app's assets, including the pressed/normal state drawables used by BrowserView's toolbar. Its
 * instances wrap a SplashControl: they forward destroy, container and callback calls to it, and
 * initialize requests the splash only on its first call per instance.
 */
package com.zennorel.android.sdk.external.core.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;

import com.zennorel.android.sdk.layer.SplashControl;
import com.zennorel.android.sdk.layer.listener.LayerStatusListener;

import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader {

    private boolean initialized = false;
    private SplashControl delegate;

    public ResourceLoader(Activity activity, String appId, String placementId, boolean manualCancel) {
        delegate = new SplashControl(activity, appId, placementId, manualCancel);
    }

    /**
     * Opens path + ".png" from assets, so "x" reads "x.png" and "x_normal.9" reads
     * "x_normal.9.png". A bitmap with a nine-patch chunk becomes a NinePatchDrawable with empty
     * padding, and any other bitmap becomes a BitmapDrawable. An IOException, such as a missing
     * asset, returns null.
     */
    public static Drawable loadDrawable(String path, Context context) {
        Drawable drawable = null;

        try {
            InputStream in = context.getAssets().open(path + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();

            byte[] chunk = bitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk))
                drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
            else
                drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Loads path_pressed.png and path_normal.png. Pressed is added first because StateListDrawable
     * uses the first matching set, and the empty set matches every state; in the other order the
     * pressed image would never show.
     */
    public static StateListDrawable loadStateDrawable(String path, Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(StateSets.getPressedState(), loadDrawable(path + "_pressed", context));
        stateListDrawable.addState(StateSets.getEmptyState(), loadDrawable(path + "_normal", context));

        return stateListDrawable;
    }

    /**
     * Same as loadStateDrawable but for assets named with .9, for example path_pressed.9.png.
     */
    public static StateListDrawable loadNinePatchStateDrawable(String path, Context context) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(StateSets.getPressedState(), loadDrawable(path + "_pressed.9", context));
        stateListDrawable.addState(StateSets.getEmptyState(), loadDrawable(path + "_normal.9", context));

        return stateListDrawable;
    }

    public void destroy() {
        delegate.destroy();
    }

    public void attachTo(ViewGroup viewGroup) {
        delegate.setContainer(viewGroup);
    }

    public void setCallback(LayerStatusListener layerStatusListener) {
        delegate.setCallback(layerStatusListener);
    }

    /**
     * Later calls are ignored because the flag is set after the first request.
     */
    public void initialize() {
        if (!initialized) {
            delegate.requestSplash();
            initialized = true;
        }
    }
}
