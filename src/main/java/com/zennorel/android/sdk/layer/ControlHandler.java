/*
 * Runs the two timed messages that SplashControl posts on its handler: 258 moves to the next
 * provider, and 260 is the fallback when the server has not answered the config request in time.
 * For 260 it reads the last config stored in preferences and, if that parses with status 0, passes
 * it to handleResponse. handleResponse ignores it if the server answer already came first. Every
 * other outcome of 260 reports a non-response failure and destroys the control.
 */
package com.zennorel.android.sdk.layer;

import android.os.Handler;
import android.os.Message;

import com.zennorel.android.sdk.beans.Response;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.publish.enumbean.LayerErrorCode;
import com.zennorel.android.sdk.report.ServiceRequest;
import com.zennorel.android.sdk.external.logging.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

final class ControlHandler
        extends Handler {
    private SplashControl control;

    ControlHandler(SplashControl control) {
        this.control = control;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages other than 258 and 260 are ignored.
        switch (msg.what) {
            case 258:
                // 258 is posted by ProviderCallback on a provider failure and by loadNextProvider
                // when no adapter can be built; loadNextProvider clears any other queued 258
                // before it advances.
                this.control.loadNextProvider();
                return;
            case 260:
                // no server response in time: use the last stored config
                if (!this.control.destroyed) {
                    String stored = AdHelper.getString(this.control.appContext, ServiceRequest.PREFS, "sp_last_jsplash_config", null);
                    JSONObject json;
                    try {
                        if (stored != null) {
                            AdLog.verbose("SplashControl", "[request_loc]:" + stored, true);
                            json = new JSONObject(stored);
                            // A missing statuscode key throws and goes to the failure path. A
                            // non-zero stored status fails as no stored config does.
                            if (json.getInt("statuscode") == 0) {
                                Response response = AdHelper.fromJson(json, Response.class);
                                if (response != null) {
                                    // Status is 0 here, so handleResponse ignores the error code
                                    // and loads providers from the stored config, unless it has
                                    // already accepted an answer.
                                    this.control.handleResponse(LayerErrorCode.ERROR_NON_RESPONSE, response);
                                } else {
                                    if ((this.control.listener != null) && (!this.control.destroyed)) {
                                        this.control.listener.onLayerFail(LayerErrorCode.ERROR_NON_RESPONSE);
                                    }
                                    // destroy clears pending 258 messages, tells started adapters
                                    // the activity is gone and empties the container.
                                    this.control.destroy();
                                }
                            } else {
                                if ((this.control.listener != null) && (!this.control.destroyed)) {
                                    this.control.listener.onLayerFail(LayerErrorCode.ERROR_NON_RESPONSE);
                                }
                                this.control.destroy();
                            }
                        } else {
                            if ((this.control.listener != null) && (!this.control.destroyed)) {
                                this.control.listener.onLayerFail(LayerErrorCode.ERROR_NON_RESPONSE);
                            }
                            this.control.destroy();
                        }
                    } catch (JSONException e) {
                        // A corrupt stored config ends the same way as a missing one, and the
                        // exception is logged after destroy.
                        if ((this.control.listener != null) && (!this.control.destroyed)) {
                            this.control.listener.onLayerFail(LayerErrorCode.ERROR_NON_RESPONSE);
                        }
                        this.control.destroy();
                        AdLog.error("SplashControl", "", e, true);
                    }
                }
                break;
        }
    }
}
