/*
 * Sends at most one usage record per clock hour to a statistics server. record turns the caller's
 * millisecond timestamp into a yyyyMMdd-HH key and compares it with the last key the server
 * accepted, which is held in memory and in preferences. A later hour or day triggers sendRecord,
 * which builds signed device parameters through buildParams and getRecordId and posts them
 * asynchronously. The recording flag blocks further calls until ReportCallback clears it and, on
 * statuscode 200, stores the new key.
 */
package com.zennorel.android.sdk.report;

import android.content.Context;
import android.location.Location;

import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.logging.AdLog;
import com.zennorel.android.sdk.utils.handler.CacheManager;
import com.zennorel.android.sdk.utils.http.HttpTask;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Shared through getInstance; fields are package-visible so ReportCallback can update the flag and
 * the keys after a reply.
 */
public final class RecordReporter {
    /**
     * Request field names; buildParams fills a value array in exactly this order, 17 entries, with
     * the signature slot last.
     */
    private static final String[] paramKeys = {"appVer","deviceID","deviceType","net","model","isnew","ishour","isday","time",
                                       "mac","imei","anid","lon","lat","idfa","idfv","sign"};
    /**
     * Hour key of the last record the server accepted; null or empty until one is loaded or
     * accepted.
     */
    String lastRecordTime;
    /**
     * Key of the record in flight, which ReportCallback copies into lastRecordTime on success.
     */
    String currentRecordTime;
    /**
     * Device ID kept for the rest of the process once getRecordId has found or computed it.
     */
    private String cachedRecordId;
    /**
     * True from the start of record until the send is skipped or ReportCallback runs; calls in
     * between return at once.
     */
    boolean recording = false;
    
    public static RecordReporter getInstance() {
        return RecordReporterHolder.instance;
    }
    
    /**
     * Parses timestamp as milliseconds since the epoch and formats it in the default time zone, so
     * 9 a.m. gives a key ending in -09; a non-numeric string throws NumberFormatException.
     */
    private static String formatTimeKey(String timestamp) {
        Long time = new Long(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd-HH");
        
        return sf.format(date);
    }
    
    /**
     * Returns the ID from memory, else from preferences, else an uppercase MD5 hex of IMEI, build
     * fingerprint, Android ID and MAC joined in that order, which is then cached and saved; any
     * exception returns "".
     */
    private String getRecordId(Context context) {
        String deviceId = "";
        
        try {
            if (this.cachedRecordId != null && !this.cachedRecordId.equals("")) {
                return this.cachedRecordId;
            }
            
            deviceId = AdHelper.getPreference(context, 
                                    ServiceRequest.PREFS ,
                                    "sp_last_record_id" ,
                                    "");
            
            if (deviceId == null || deviceId.equals("")) {
                StringBuffer toEncrypt = new StringBuffer();
                
                String imei = BannerView.getImei(context);
                String buildFin = BannerView.getBuildFingerprint();
                String androidID = BannerView.getAndroidId(context);
                String macAddress = BannerView.getMacAddress(context);
                
                toEncrypt.append(imei);
                toEncrypt.append(buildFin);
                toEncrypt.append(androidID);
                toEncrypt.append(macAddress);

                String value = toEncrypt.toString();

                MessageDigest md = null;

                try {
                    md = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException nsae) {
                    nsae.printStackTrace();
                }

                md.update(value.getBytes(), 0, value.length());

                byte[] encryptArray = md.digest();

                deviceId = new String();
                // Each byte is masked to 0..255 and written as two hex digits, padding values up
                // to 0x0F with a leading zero, so 0x0A becomes 0a and 16 digest bytes give 32
                // characters.
                for (int i = 0; i < encryptArray.length; i++) {
                    int unsignByte = encryptArray[i] & 0xff;
                    if (unsignByte <= 0x0F) {
                        deviceId += "0";
                    }

                    deviceId += Integer.toHexString(unsignByte);
                }

                deviceId = deviceId.toUpperCase();
                this.cachedRecordId = deviceId;
                
                AdHelper.putPreference(context,
                              ServiceRequest.PREFS ,
                              "sp_last_record_id" ,
                              deviceId);
            } else{
                this.cachedRecordId = deviceId;
            }
        } catch (Exception e) {
            deviceId = "";
        }

        return deviceId;
    }
    
    /**
     * Builds the 17 values matching paramKeys for one request; an invalid MAC is replaced by a
     * fixed placeholder and a missing location leaves lon and lat empty.
     */
    private String[] buildParams(Context ctx, int isNew, int ishour, int isday, String timestamp) {
        //取出参数
        BannerView.getScreenSize(ctx);
        String imei = BannerView.getImei(ctx);
        String mac = BannerView.getMacAddress(ctx);
        
        Location location = CacheManager.getInstance().getLocation(ctx);
        
        //组成对应的值的数组
        String paramValues[] = new String[]{
                BannerView.getVersionName(ctx.getApplicationContext().getPackageManager(), ctx.getPackageName()),
                                            getRecordId(ctx),
                                            "3",
                                            String.valueOf(BannerView.getNetworkType(ctx)),
                                            BannerView.getModel(),
                                            String.valueOf(isNew),
                                            String.valueOf(ishour),
                                            String.valueOf(isday),
                                            timestamp,
                                            (!BannerView.isValidString(mac)?"00:00:00:00:00:00":mac),
                                            imei,
                                            BannerView.getAndroidId(ctx),
                                            (location==null?"":(String.valueOf(location.getLongitude()))),
                                            (location==null?"":(String.valueOf(location.getLatitude()))),
                                            "",
                                            "",
                                            ""
        };
        
        //组成sign
        String sign = AdHelper.createSign(paramKeys, paramValues);
        // createSign sees the sign slot as "", and its result is then written into that last slot.
        AdLog.log("ReportRecord","sign="+sign, true);
        paramValues[paramValues.length-1] = sign;
        
        //print out
        StringBuffer sb = new StringBuffer();
        
        sb.append("\n");
        // Logs each key and value on its own line, pairing the two arrays by index.
        for (int i=0; i<paramKeys.length; i++) {
            String key = paramKeys[i];
            String value = paramValues[i];
            
            sb.append(key);
            sb.append(":");
            sb.append(value);
            sb.append("\n");
        }
        
        AdLog.logDetail("ReportRecord",sb.toString(), true);
        
        return paramValues;
    }
    
    /**
     * Posts the parameters to a path built from action and the current time in milliseconds; the
     * reply goes to a ReportCallback bound to this reporter.
     */
    private void sendRecord(Context ctx, int isnew, int ishour, int isday, String timestamp, String action) {
        String serverUrl = "https://stat.example/record/213/" + action + "/" +
                              System.currentTimeMillis();
        
        // ishour is always sent as 1
        String[] params = buildParams(ctx, isnew, 1, isday, timestamp);
        
        Map<String,Object> map = AdHelper.buildRequestParams(serverUrl, paramKeys, params);
        
        HttpTask httpTask = new HttpTask(ctx,new ReportCallback(this, ctx),true, false);
        httpTask.executeAsync(map);
    }
    
    /**
     * timestamp is milliseconds as a decimal string; action becomes part of the request path.
     */
    public final void record(Context ctx, String timestamp, String action) {
        // Only one request runs at a time; the flag is cleared by the no-send branches below or by
        // the callback.
        if (this.recording) {
            AdLog.log("ReportRecord","record ing", true);
            return;
        }
        
        this.recording = true;
        
        // Read from preferences only when memory holds no key, so a key accepted earlier in this
        // process is used directly.
        if (this.lastRecordTime == null || this.lastRecordTime.equals("")) {
            this.lastRecordTime = AdHelper.getPreference(ctx, 
                                                      ServiceRequest.PREFS ,
                                                      "sp_last_record_time" ,
                                                      "");
        }
        
        //首次记录
        if (this.lastRecordTime == null || this.lastRecordTime.equals("")) {
            // First record ever: isnew, ishour and isday are all sent as 1.
            this.currentRecordTime = formatTimeKey(timestamp);
            
            sendRecord(ctx, 1, 1, 1, timestamp, action);
        } else {//非首次
            this.currentRecordTime = formatTimeKey(timestamp);
            
            //同一小时
            if (this.lastRecordTime.equals(this.currentRecordTime)) {
                // Same hour as the last accepted record: nothing is sent and the flag is released.
                this.recording = false;
            } else {
                //解析时间
                String[] last = this.lastRecordTime.split("-");
                
                // The yyyyMMdd part read as a number keeps calendar order, so day parts compare
                // numerically.
                long lastDay = Long.parseLong(last[0]);
                long lastHour = Long.parseLong(last[1]);
                
                String[] current = this.currentRecordTime.split("-");
                
                long currentDay = Long.parseLong(current[0]);
                long currentHour = Long.parseLong(current[1]);
                
                // Example: last key ending -09 and current ending -10 with the same day part send
                // isnew 0 and isday 0; an equal or earlier hour sends nothing.
                if (lastDay == currentDay) {
                    //同一天
                    if (lastHour < currentHour) {
                        //满足记录条件
                        sendRecord(ctx, 0, 1, 0, timestamp, action);
                    } else {
                        this.recording = false;
                    }
                } else {
                    // A later day part sends isday 1 whatever the hours are, as with -23 followed
                    // by -00 next day; an earlier day, such as after the clock is set back, sends
                    // nothing.
                    if (lastDay < currentDay) {
                        //满足记录条件
                        sendRecord(ctx, 0, 1, 1, timestamp, action);
                    } else {
                        this.recording = false;
                    }
                }
            }
        }
    }
}
