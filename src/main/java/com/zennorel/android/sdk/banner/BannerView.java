/*
 * Builds one banner slot inside a caller's container. The constructor checks its arguments,
 * creates a root and content FrameLayout, sizes a WebView to fit the Ad's own dimensions inside
 * the slot, prepares the corner flag image and hands the markup to ImpressionReporter.
 * BannerWebViewClient then rotates newWebView, currentWebView and previousWebView and adds views
 * to contentLayout, so those package-private fields, handler and active are state shared with it;
 * destroy() clears them all. The on* callbacks forward events to the BannerListener and send
 * tracker URLs read from the current WebView's tag. The static helpers read package, device,
 * network and locale details, mostly returning a fallback instead of throwing.
 */
package com.zennorel.android.sdk.banner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennorel.android.sdk.beans.Ad;
import com.zennorel.android.sdk.external.core.view.ResourceLoader;
import com.zennorel.android.sdk.external.banner.view.ShowStage;
import com.zennorel.android.sdk.external.core.media.AdHelper;
import com.zennorel.android.sdk.external.core.model.AdSize;
import com.zennorel.android.sdk.external.interstitial.ImpressionReporter;
import com.zennorel.android.sdk.layer.listener.BannerListener;
import com.zennorel.android.sdk.publish.enumbean.ViewSize;
import com.zennorel.android.sdk.utils.device.WindowSizeUtils;
import com.zennorel.android.sdk.external.logging.AdLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BannerView {
	/**
	 * Set false by destroy(); BannerWebViewClient checks it before its page and timeout callbacks
	 * act, so late events after destroy do nothing.
	 */
	boolean active;
	Activity activity;
	private Ad ad;
	private ViewGroup container;
	// 内容展示区域
	FrameLayout contentLayout;
	private FrameLayout rootLayout;

	// 内容展示区域的WebView
	WebView newWebView, currentWebView, previousWebView;
	// 广告标志控件
	ImageView adFlag;

	// 广告状态
	private ShowStage showState;

	// 异步Handler
	Handler handler;

	/**
	 * Required non-null by the constructor and nulled by destroy(), which is why every callback
	 * checks it first.
	 */
	private BannerListener listener;

	/**
	 * Slot size in pixels: it starts at the fixed dp size and is then replaced by the container
	 * width, with a height that keeps the same aspect ratio.
	 */
	private int adWidth;
	private int adHeight;

	// 横幅原始尺寸（用于计算宽高比）
	private int originalWidth;
	private int originalHeight;

	/**
	 * Only the null checks throw; a null ad is allowed and becomes a request failure after the
	 * layouts and WebView exist. Sizing and loading run inside a try, so their exceptions are
	 * reported as a request failure instead of escaping.
	 */
	public BannerView(Activity activity, ViewGroup container, Ad ad, ViewSize size, BannerListener listener) {
		// 参数不能为null
		if (activity == null)
			throw (new RuntimeException("The param \"activity\" " + "should not be null!!"));
		if (container == null)
			throw (new RuntimeException("The param \"container\" "
					+ "should not be null!!"));
		if (size == null)
			throw (new RuntimeException("The param \"size\" "
					+ "should not be null!!"));
		if (listener == null)
			throw (new RuntimeException("The param \"listener\" "
					+ "should not be null!!"));

		this.activity = activity;
		this.container = container;
		this.listener = listener;
		this.ad = ad;

		active = true;
		handler = new Handler();
		// Clears the container so this banner's root layout is its only child.
		container.removeAllViews();

		// 横幅尺寸的宽高
		if (ViewSize.SCLOTH_SIZE_728X90 == size) {
			// Only the 728x90 size is special-cased; every other ViewSize uses 320x50 dp. At
			// density 2.0, for example, 320x50 dp becomes 640x100 px.
			adWidth = WindowSizeUtils.dip2px(activity, 728);
			adHeight = WindowSizeUtils.dip2px(activity, 90);
		} else {
			adWidth = WindowSizeUtils.dip2px(activity, 320);
			adHeight = WindowSizeUtils.dip2px(activity, 50);
		}
		// Kept as the reference aspect ratio, because adWidth and adHeight are overwritten from
		// the container below.
		originalWidth = adWidth;
		originalHeight = adHeight;

		// 内容布局
		rootLayout = new FrameLayout(activity);
		ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(rootLayout, rootLayoutParams);

		// 展示区域
		contentLayout = new FrameLayout(activity);
		// contentLayout is the only child of rootLayout; the WebViews and the ad flag are added
		// into it later by BannerWebViewClient.
		rootLayout.addView(contentLayout);

		// 设置当前广告状态
		showState = ShowStage.FIRST;
		if (activity != null) {
			// The WebView is created and given its client here, but it is not added to
			// contentLayout; that happens only once its page has finished loading.
			newWebView = prepareWebView(activity);
			newWebView.setWebViewClient(new BannerWebViewClient(this));

			if (active) {
				if (ad == null) {
					onRequestFailed(SplashErrorCode.FAILED_REQUEST_OUTTIME);
					return;
				}

				try {
					// 控制宽度优先
					int widthConstraint = container.getWidth();
					// getWidth() returns 0 before the first layout pass, so the width from the
					// container's layout params is used instead.
					if (widthConstraint == 0)
						widthConstraint = container.getLayoutParams().width;

					AdLog.w("AdScloth", "容器宽为：" + widthConstraint);

					adWidth = widthConstraint;
					// Height follows the original ratio: a 640x100 original (ratio 6.4) in a 1080
					// px wide container gives (int)(1080 / 6.4) = 168.
					adHeight = (int) (adWidth / (((float) originalWidth) / originalHeight));
					AdLog.v("AdScloth", "处理后的容器尺寸为：" + adWidth + "x" + adHeight);

					// A slot with zero width or height cannot be filled. This is reported as a
					// show failure, not a request failure.
					if (adWidth == 0 || adHeight == 0) {
						onShowFailed(SplashErrorCode.FAILED_SHOW_UNPARSING);
						AdLog.e("AdScloth", "Banner Banner请求失败");
						return;
					}
					// Fits the getW and getH values inside the slot while keeping their ratio.
					float bw = ad.getW();
					float bh = ad.getH();
					AdLog.w("AdScloth", "处理前的banner尺寸为:" + bw + ":" + bh);
					// 容器的宽高
					float stage_width = adWidth;
					float stage_height = adHeight;
					// 根据宽、高比例设置画面比例
					float low_width = 0;
					float low_height = 0;
					// Case 1 is content wider than the slot, which is scaled down to the slot
					// width. For example, 1200x300 in a 1080x168 slot gives 1080x270; the next
					// check then caps the height at 168 and sets the width to 168 / 270 * 1080 =
					// 672.
					if (bw > stage_width) {
						// 计算高度
						low_height = stage_width / bw * bh;
						low_width = stage_width;
					}
					if (low_height > stage_height) {
						low_width = stage_height / low_height * low_width;
						low_height = stage_height;
					}
					// Case 2 is reached only when bw is not wider than the slot, because both
					// values are still 0. It scales, up or down, until whichever side binds first
					// fills the slot: 640x100 (rate 6.4) in 1080x168 (rate about 6.43) gives
					// height 168 and width (int)(168 * 6.4) = 1075.
					if (low_width == 0 && low_height == 0) {
						// 图片比例
						float image_rate = bw / bh;
						// 容器画面比例
						float low_rate = stage_width / stage_height;
						if (low_rate > image_rate) {
							low_height = (int) stage_height;
							low_width = (int) (stage_height * image_rate);
						} else {
							low_width = (int) stage_width;
							low_height = (int) (stage_width / image_rate);
						}
					}

					AdLog.w("AdScloth", "处理后的banner尺寸为:" + low_width + ":" + low_height);
					AdSize adSize = new AdSize((int) low_width, (int) low_height);

					// The WebView gets exactly the fitted size, centred in the slot.
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adSize.getWidth(), adSize.getHeight());
					layoutParams.gravity = Gravity.CENTER;
					newWebView.setLayoutParams(layoutParams);

					adFlag = new ImageView(activity);
					Drawable adFlagDrawable = ResourceLoader.loadDrawable("awead_ad_flag", activity);
					adFlag.setImageDrawable(adFlagDrawable);

					FrameLayout.LayoutParams adFlagParams = new FrameLayout.LayoutParams(
							WindowSizeUtils.dip2px(activity, 34), WindowSizeUtils.dip2px(activity, 16));
					adFlagParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
					adFlag.setLayoutParams(adFlagParams);

					// Half of the leftover space on each axis, used as margins so the flag sits at
					// the bottom-right corner of the centred content rather than of the slot. In
					// the 1200x300 example, wc = (1080 - 672) / 2 = 204 and hc = 0.
					int wc = (adWidth - adSize.getWidth()) / 2;
					int hc = (adHeight - adSize.getHeight()) / 2;
					FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) adFlag.getLayoutParams();
					fl.rightMargin = wc;
					fl.bottomMargin = hc;
					adFlag.setLayoutParams(fl);
					AdLog.v("AdScloth", "wc=" + wc + ",hc=" + hc);
					// This constructor only ever assigns FIRST, so the slot gets its fixed size
					// here. In the NEXT branch the new WebView stays invisible until
					// BannerWebViewClient makes it visible and slides it in.
					if (showState == ShowStage.FIRST) {
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adWidth, adHeight);
						params.gravity = Gravity.CENTER;
						contentLayout.setLayoutParams(params);
					} else if (showState == ShowStage.NEXT) {
						// 轮播中先隐藏新的视图
						newWebView.setVisibility(View.INVISIBLE);
					}

					// The click and show callbacks read this tag back from currentWebView once the
					// client has rotated this WebView into that field.
					newWebView.setTag(ad);
					ImpressionReporter.load(ad.getAdm(), ad.getCrt_type(), newWebView);
				} catch (Exception e) {
					// Any exception while sizing or loading ends up as a request failure and is
					// logged.
					onRequestFailed(SplashErrorCode.FAILED_REQUEST_OUTTIME);
					AdLog.e("AdScloth", "Banner Banner请求失败", e);
				}
			}
		}
	}

	/**
	 * 创建并配置展示广告的WebView
	 *
	 * @param activity
	 * @return
	 */
	private static WebView prepareWebView(Activity activity) {
		// onBannerClicked casts currentWebView to SplashWebView to read the touch point, so the
		// WebView must be of this concrete type.
		WebView webView = new SplashWebView(activity);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setUseWideViewPort(false);
		webView.setHorizontalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(true);
		// A transparent background lets the container show around content fitted smaller than the
		// slot.
		webView.setBackgroundColor(0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setLayerType exists only from API 11, hence the version guard.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		return webView;
	}

	/**
	 * 请求失败
	 *
	 * @param errorCode
	 */
	private void onRequestFailed(SplashErrorCode errorCode) {
		if (listener != null) {
			errorCode.getMessage();
		}
		if (errorCode.getCode() <= 100) {
			try {
				if (currentWebView != null) {
					currentWebView.getTag();
				}
			} catch (Exception exc) {
				AdLog.e("AdScloth", "onBannerRequestFailed report error", exc);
			}
		}
	}

	/**
	 * 获取指定应用的版本名
	 *
	 * @param pm
	 * @param name
	 * @return
	 */
	public static String getVersionName(PackageManager pm, String name) {
		// Returns an empty string when the package is not found; otherwise it returns whatever
		// versionName the package declares.
		String versionName = "";
		try {
			PackageInfo pi = pm.getPackageInfo(name, 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取所有Activity的类名
	 *
	 * @param context
	 * @return
	 */
	public static Set<String> getActivityNames(Context context) {
		// If the lookup fails, or the package declares no activities and the array is null, the
		// exception is caught and the set comes back empty.
		Set<String> activityNames = new HashSet<String>();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			ActivityInfo[] activities = packageInfo.activities;
			for (ActivityInfo info : activities) {
				String name = info.name;
				activityNames.add(name);
			}
		} catch (Exception e) {
			AdLog.printStackTrace(e);
		}
		return activityNames;
	}

	/**
	 * 判断某个权限是否已经添加
	 *
	 * @param context
	 * @param permissionName
	 * @return
	 */
	public static boolean hasPermission(Context context, String permissionName) {
		// Checks the permission against this app's own package name only.
		int res = context.getPackageManager().checkPermission(permissionName,
				context.getPackageName());
		if (res == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 集合不为空
	 *
	 * @param collection
	 * @return
	 */
	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && collection.size() > 0;
	}

	/**
	 * 字符串不为空
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * 屏幕密度
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 竖屏
	 */
	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * 平板：最短边不小于600dp
	 */
	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/**
	 * 获取屏幕真实大小（含系统栏）
	 *
	 * @return int[]{ width, height }
	 */
	public static int[] getRealScreenSize(Activity activity) {
		Point point = new Point();
		// getRealSize includes the system bars, unlike getScreenSize, which uses display metrics.
		activity.getWindowManager().getDefaultDisplay().getRealSize(point);
		return new int[]{point.x, point.y};
	}

	/**
	 * 获取SIM卡序列号
	 */
	public static String getIccid(Context context) {
		String iccid;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Returns an empty string both when no serial is returned and when the call throws,
			// for example without the phone-state permission.
			iccid = tm.getSimSerialNumber();
			if (iccid == null)
				iccid = "";
		} catch (Exception e) {
			iccid = "";
		}
		return iccid;
	}

	/**
	 * 当前WiFi的BSSID
	 */
	public static String getBssid(Context context) {
		try {
			WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo();
			return info == null || info.getBSSID() == null ? "" : info.getBSSID();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 当前WiFi的SSID
	 */
	public static String getSsid(Context context) {
		try {
			WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo();
			// Android reports SSIDs wrapped in double quotes, and every quote character is
			// stripped, so "home" becomes home.
			return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * map不为空
	 *
	 * @param map
	 * @return
	 */
	public static boolean isNotEmpty(Map<?, ?> map) {
		return map != null && map.size() > 0;
	}

	/**
	 * 获取所有Service的类名
	 *
	 * @param context
	 * @return
	 */
	public static Set<String> getServiceNames(Context context) {
		Set<String> serviceNames = new HashSet<String>();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SERVICES);

			ServiceInfo[] services = packageInfo.services;
			for (ServiceInfo info : services) {
				String name = info.name;
				serviceNames.add(name);
			}
		} catch (Exception e) {
			AdLog.printStackTrace(e);
		}
		return serviceNames;
	}

	/**
	 * provider是否可用
	 *
	 * @param context
	 * @param provider
	 *          LocationManager.GPS_PROVIDER or
	 *          LocationManager.NETWORK_PROVIDER
	 * @return
	 */
	public static boolean isProviderEnabled(Context context, String provider) {
		// A missing LocationManager and a SecurityException from the check both leave the result
		// false.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = false;
		if (locationManager != null)
			try {
				enabled = locationManager.isProviderEnabled(provider);
			} catch (SecurityException e) {

			}
		return enabled;
	}

	/**
	 * 获取制造商
	 *
	 * @return
	 */
	public static String getManufacturer() {
		String manufacturer = "";
		try {
			manufacturer = android.os.Build.MANUFACTURER;
		} catch (Exception e) {
		}
		return manufacturer;
	}

	/**
	 * 获取IMEI，取不到时使用Android ID
	 *
	 * @param context
	 * @return
	 */
	public static String getDeviceIdOrAndroidId(Context context) {
		// Falls back to getAndroidId when no device ID is returned or the call throws; since
		// getAndroidId never returns null, neither does this.
		String sDeviceId;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			sDeviceId = telephonyManager.getDeviceId();
			if (sDeviceId == null)
				sDeviceId = getAndroidId(context);
		} catch (Exception e) {
			sDeviceId = getAndroidId(context);
		}
		return sDeviceId;
	}

	/**
	 * 校验字符串是否有效
	 *
	 * @param str
	 * @return
	 */
	public static boolean isValidString(String str) {
		// Rejects null, empty and the literal four-letter text null.
		return str != null && str.length() > 0 && !"null".equals(str);
	}

	/**
	 * 获取显示ID
	 *
	 * @return
	 */
	public static String getBuildId() {
		String buildId = "";
		try {
			buildId = android.os.Build.ID;
		} catch (Exception e) {
		}
		return buildId;
	}

	/**
	 * 获取IMEI
	 *
	 * @param context
	 * @return
	 */
	public static String getImei(Context context) {
		String sDeviceId;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			sDeviceId = telephonyManager.getDeviceId();
			if (sDeviceId == null)
				sDeviceId = "";
		} catch (Exception e) {
			sDeviceId = "";
		}
		return sDeviceId;
	}

	/**
	 * 获取手机型号
	 *
	 * @return
	 */
	public static String getModel() {
		String model = "";
		try {
			model = android.os.Build.MODEL;
		} catch (Exception e) {
		}
		return model;
	}

	/**
	 * 获取设备唯一标识
	 *
	 * @param context
	 * @return String
	 */
	public static String getDeviceIdentifier(Context context) {
		// Tries, in order, the telephony device ID, the Wi-Fi MAC and the Android ID, moving on
		// whenever a step gives null or empty. If the telephony call throws, the catch runs the
		// same MAC-then-Android-ID chain.
		String identifier;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			identifier = telephonyManager.getDeviceId();
			if (identifier == null || identifier.equals(""))
				identifier = getMacAddress(context);
			if (identifier == null || identifier.equals(""))
				identifier = getAndroidId(context);
			if (identifier == null)
				identifier = "";
		} catch (Exception e) {
			identifier = getMacAddress(context);
			if (identifier.equals(""))
				identifier = getAndroidId(context);
		}
		return identifier;
	}

	/**
	 * 获取系统版本
	 *
	 * @return
	 */
	public static String getOsVersion() {

		String release = "";
		try {
			release = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
		}
		return release;
	}

	/**
	 * 获取IMSI
	 *
	 * @param context
	 * @return String
	 */
	public static String getSubscriberId(Context context) {

		String subscriberId;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			subscriberId = tm.getSubscriberId();
			if (subscriberId == null)
				subscriberId = "";
		} catch (Exception e) {
			subscriberId = "";
		}
		return subscriberId;
	}

	/**
	 * 获取系统版本号
	 *
	 * @return int
	 */
	public static int getSdkVersion() {

		int sdkVersion = 0;
		try {
			sdkVersion = android.os.Build.VERSION.SDK_INT;
		} catch (Exception e) {
		}
		return sdkVersion;
	}

	/**
	 * 获取屏幕大小
	 *
	 * @param context
	 * @return int[]{ width, height }
	 */
	public static int[] getScreenSize(Context context) {
		// Display metrics can leave out parts of the screen such as system bars, so this can be
		// smaller than getRealScreenSize.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[]{metrics.widthPixels, metrics.heightPixels};
	}

	/**
	 * 获取当前语言+国家
	 *
	 * @return
	 */
	public static String getLocale() {
		String locale = "";
		try {
			// Locale.toString joins language and country with an underscore, for example en_US.
			locale = Locale.getDefault().toString();
		} catch (Exception e) {
		}
		return locale;
	}

	/**
	 * 获取MAC
	 *
	 * @param context
	 * @return String
	 */
	public static String getMacAddress(Context context) {
		String macAddress;
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null) {
				// Every failure path yields an empty string rather than null, which lets
				// getDeviceIdentifier call equals on the result without a null check.
				macAddress = info.getMacAddress();
				if (macAddress == null)
					macAddress = "";
			} else {
				macAddress = "";
			}
		} catch (Exception e) {
			macAddress = "";
		}
		return macAddress;
	}

	/**
	 * 获取IP
	 *
	 * @return String
	 */
	public static String getIpAddress() {
		try {
			// Returns the first address, across all interfaces in enumeration order, that is
			// neither loopback nor link-local; it may be IPv4 or IPv6. Returns an empty string
			// when none matches or the interfaces cannot be listed.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return "";
	}

	/**
	 * 获取运营商
	 *
	 * @param context
	 * @return String
	 */
	public static String getSimOperator(Context context) {
		String operator = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			operator = telephonyManager.getSimOperator();
			// Values longer than six characters are cut at the first comma, and any commas left
			// are removed, so 12345,67890 gives 12345. A null or empty value, or an exception,
			// leaves an empty string.
			if (operator != null && !operator.equals("")) {
				if (operator.length() > 6)
					operator = operator.split(",")[0];
				operator = operator.replace(",", "");
			} else {
				operator = "";
			}
		} catch (Exception e) {
		}
		return operator;
	}

	/**
	 * 根据设备构建信息生成标识
	 *
	 * @return String
	 */
	public static String getBuildFingerprint() {
		String fingerprint;
		try {
			// Builds the literal 35 followed by one digit per Build field: each field's length mod
			// 10, for 13 fields, 15 characters in all. Concatenation runs left to right from the
			// string literal, so the digits are appended, not summed. If any field is null,
			// length() throws and the result is empty.
			fingerprint = "35" + Build.BOARD.length() % 10
					+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
					+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
					+ Build.HOST.length() % 10 + Build.ID.length() % 10
					+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
					+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
					+ Build.TYPE.length() % 10 + Build.USER.length() % 10;
		} catch (Exception e) {
			fingerprint = "";
		}
		return fingerprint;
	}

	/**
	 * 获取UA值
	 *
	 * @param context
	 * @return
	 */
	public static String getUserAgent(Context context) {
		// Creates a throwaway WebView just to read the default user agent and destroys it at once;
		// because WebView must be created on the UI thread, callers must call this there too.
		WebView webView = new WebView(context);
		WebSettings webSettings = webView.getSettings();
		String userAgent = webSettings.getUserAgentString();
		webView.destroy();
		return userAgent;
	}

	/**
	 * 获取android唯一标识
	 *
	 * @param context
	 * @return String
	 */
	public static String getAndroidId(Context context) {
		String androidId;
		try {
			// A null or failing lookup yields a fixed fallback constant, so the result is never
			// null.
			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (androidId == null)
				androidId = "000000000000000";
		} catch (Exception e) {
			androidId = "000000000000000";
		}
		return androidId;
	}

	/**
	 * 获取网络类型
	 *
	 * @param context
	 * @return
	 */
	public static int getNetworkType(Context context) {
		// Result codes: 0 means no network, an unknown type or an error; 1 Wi-Fi; 2 any mobile
		// subtype not listed; 3 CDMA, GPRS or EDGE; 4 UMTS, HSDPA or EVDO 0, A or B; 5 LTE.
		int netType;
		try {
			// 获取系统的连接服务
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 获取网络信息
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// 判断手机当前状态
			if (activeNetInfo == null) {
				netType = 0;
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = activeNetInfo.getSubtype();
				if (subType == TelephonyManager.NETWORK_TYPE_CDMA
						|| subType == TelephonyManager.NETWORK_TYPE_GPRS
						|| subType == TelephonyManager.NETWORK_TYPE_EDGE) {
					netType = 3; // 2G
				} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
						|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
					netType = 4; // 3G
				} else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
					netType = 5; // 4G
				} else {
					netType = 2;
				}
			} else {
				netType = 0;
			}
		} catch (Exception exc) {
			netType = 0;
		}
		return netType;
	}

	/**
	 * 是否打开定位服务
	 *
	 * @return
	 */
	public static boolean isLocationEnabled(Context context) {
		// GPS定位或蜂窝定位
		return isProviderEnabled(context, LocationManager.GPS_PROVIDER)
				|| isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * 释放资源
	 */
	public final void destroy() {
		// active goes false first, so pending client callbacks such as the delayed progress check
		// or the load timeout return early before touching the fields cleared below.
		active = false;
		if (contentLayout != null) {
			contentLayout.removeAllViews();
			contentLayout = null;
		}
		if (rootLayout != null) {
			rootLayout.removeAllViews();
			rootLayout = null;
		}
		if (container != null) {
			container.removeAllViews();
			container = null;
		}
		// The WebViews are destroyed only after the layouts above have detached them.
		if (previousWebView != null) {
			previousWebView.destroy();
			previousWebView = null;
		}
		if (currentWebView != null) {
			currentWebView.destroy();
			currentWebView = null;
		}
		if (newWebView != null) {
			newWebView.destroy();
			newWebView = null;
		}
		activity = null;
		// The handler is dropped only after active is false; the client checks active before it
		// posts anything.
		handler = null;
		listener = null;
	}

	/**
	 * 显示失败
	 *
	 * @param errorCode
	 */
	public final void onShowFailed(SplashErrorCode errorCode) {
		// The listener is told only when an error code is given. The tag read below uses
		// currentWebView, or newWebView before any banner has been shown, and any exception there
		// is logged.
		if (listener != null && errorCode != null) {
			errorCode.getMessage();
			listener.onShowFailed();
		}

		try {
			if (currentWebView != null) {
				currentWebView.getTag();
			} else {
				newWebView.getTag();
			}
		} catch (Exception exc) {
			AdLog.e("AdScloth", "onBannerShowFailed report error", exc);
		}
	}

	/**
	 * 显示成功
	 *
	 * @param message
	 */
	public final void onShowSucceeded(String message) {
		if (listener != null) {
			listener.onShowSucceeded();
		}
	}

	/**
	 * 点击
	 */
	public final void onBannerClicked() {
		// The listener is told first. Tracker work below reads currentWebView, so a click before
		// any banner has been shown throws inside the try and is only logged.
		if (listener != null) {
			listener.onBannerClicked();
		}

		try {
			Ad ad = (Ad) currentWebView.getTag();
			// TouchPoint
			float[] touchPoint = ((SplashWebView) currentWebView).getTouchPoint();
			// showAreaWidth, showAreaHeight
			ViewGroup.LayoutParams showLayoutParams = currentWebView.getLayoutParams();

			Map<String, String> context = new HashMap<String, String>();
			// Layout params may hold negative MATCH_PARENT or WRAP_CONTENT values, so non-positive
			// sizes fall back to the measured view size.
			int showWidth = showLayoutParams.width;
			int showHeight = showLayoutParams.height;
			if (showWidth <= 0)
				showWidth = currentWebView.getWidth();
			if (showHeight <= 0)
				showHeight = currentWebView.getHeight();
			context.put("showAreaWidth", String.valueOf(showWidth));
			context.put("showAreaHeight", String.valueOf(showHeight));
			context.put("clickX", String.valueOf(touchPoint[0]));
			context.put("clickY", String.valueOf(touchPoint[1]));

			AdHelper.sendTrackers(activity, ad.getClk_trackers());
		} catch (Exception exc) {
			AdLog.e("AdScloth", "onBannerClick report error", exc);
		}
	}

	/**
	 * 展示
	 *
	 * @param message
	 */
	public final void onBannerShown(String message) {
		// Called directly for the first banner and from BannerShowAnimationListener after a
		// slide-in. By then currentWebView already holds the new WebView, so the impression
		// trackers come from the newly shown Ad.
		if (listener != null) {
			listener.onBannerShown();
		}

		try {
			Ad ad = (Ad) currentWebView.getTag();
			AdHelper.sendTrackers(activity, ad.getImp_trackers());
		} catch (Exception exc) {
			AdLog.e("AdScloth", "onBannerShow report error", exc);
		}
	}

}
