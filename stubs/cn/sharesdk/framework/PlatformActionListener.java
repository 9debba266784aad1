// Stand-in for ShareSDK (cn.sharesdk), a sign-in/share service that can't be had here: the
// result callback of a platform action, as ShareHelp implements it.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
