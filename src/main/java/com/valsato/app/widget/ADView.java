/*
 * Forwards lifecycle events, given as integer codes to setEvent, to the static Scloth field, so
 * one object is shared by every ADView instance. Each forwarding method does nothing while that
 * field is null. Each constructor runs init and then load, which only sets the loaded flag the
 * first time. The tag only labels log lines.
 */
package com.valsato.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennorel.android.sdk.publish.Scloth;
import com.rwz.basemode.util.LogUtil;

public class ADView extends FrameLayout {
    private String tag;
    static Scloth scloth;
    boolean loaded;


    public ADView(Context context, String s) {
        super(context);
        // The two attribute constructors leave tag null, so their log tags end in "null" until
        // setTAG is called.
        tag = s;
        init(context);
    }

    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ADView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        load();
    }

    public void setTAG(String s) {
        tag = s;
    }


    public void load() {
        // Once the flag is set, later calls change nothing.
        if (!loaded) {
            loaded = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    // 0: resume, 1: pause, 2: destroy
    public void setEvent(int event) {
        // Codes other than 0, 1 and 2 are logged and then ignored.
        LogUtil.d("ADView_setEvent_" + tag, "type = " + event);
        if (event == 0) {
            resume();
        } else if (event == 1) {
            pause();
        } else if (event == 2) {
            destroy();
        }
    }

    protected void resume() {
        if (scloth != null) {
            scloth.onResume();
        }
    }

    protected void pause() {
        if (scloth != null) {
            scloth.onPause();
        }
    }

    protected void destroy() {
        if (scloth != null) {
            LogUtil.d("ADView_onDestroy_" + tag, "scloth = " + scloth);
            scloth.onDestroy();
        }
    }
}
