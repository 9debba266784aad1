/*
 * Builds and caches ad provider adapters for one ad format. For each provider it picks one of
 * three routes: direct construction of a compiled-in adapter, reflective loading from the app's
 * classpath, or reflective loading from a jar copied out of the assets into a private dex folder.
 * getAdapter is the entry point: it derives a cache key from the provider's app id and name,
 * returns a cached adapter after clearing its isOutTime flag, and otherwise routes to
 * createAdapterByType or reflectAdapter. Both creation paths install the caller's ProviderListener
 * in the adapter's mInnerListener field before calling init, and they add the adapter to the
 * adapters map only when creation succeeded. Subclasses supply the format string through
 * getFactoryType and the class name through adapterClassName; release empties the cache, while
 * destroyAdapters first calls onActivityDestroy on every cached adapter.
 */
package com.zennorel.android.sdk.factory;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zennorel.android.sdk.adapter.adb.BannerAdapter;
import com.zennorel.android.sdk.adapter.adb.InterstitialAdapter;
import com.zennorel.android.sdk.adapter.adb.SplashAdapter;
import com.zennorel.android.sdk.adapter.aey.AeyBclothAdapter;
import com.zennorel.android.sdk.adapter.aey.AeySclothAdapter;
import com.zennorel.android.sdk.api.iby.IbyBclothAdapter;
import com.zennorel.android.sdk.api.iby.IbySclothAdapter;
import com.zennorel.android.sdk.api.sag.SagBclothAdapter;
import com.zennorel.android.sdk.api.sag.SagSclothAdapter;
import com.zennorel.android.sdk.base.BaseAdapter;
import com.zennorel.android.sdk.beans.AwProviderBean;
import com.zennorel.android.sdk.banner.BannerView;
import com.zennorel.android.sdk.listener.ProviderListener;
import com.zennorel.android.sdk.external.logging.AssetCopier;
import com.zennorel.android.sdk.external.logging.AdLog;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class AdapterFactory<T extends BaseAdapter> {
	/** cached adapters by app id and provider name **/
	private Map<String, T> adapters = new HashMap<String, T>();
	/** log tag **/
	private String TAG = "AwClothBaseAdapterFactory";

	/**
	 * load dex jar, copying it from the assets first if needed
	 * 
	 * @param dexName
	 * @return the class loader, or null on failure
	 */
	private DexClassLoader loadAdapterDex(Activity activity, String dexName) {
		// Stays null if any step throws, so the caller gets null instead of an exception.
		DexClassLoader cl = null;
		try {
			// Each jar gets its own private directory named "dex" followed by the jar name;
			// Context.getDir adds the app_ prefix on disk.
			File secondaryFolder = activity.getDir("dex" + dexName,
					Context.MODE_PRIVATE);

			File dexFile = new File(secondaryFolder, dexName);
			// The asset is copied only on first use, and an existing file is reused as it stands,
			// so a changed asset is not picked up while the old file remains.
			if (!dexFile.exists()) {
				// The copy result is only logged; the loader below is built on the path whether or
				// not the copy succeeded.
				int result = AssetCopier.copyAsset(activity, dexName, dexFile);
				AdLog.debug(TAG, "AdapterDexLoader assetToFile  result: "
						+ result, true);
			} else {
				AdLog.debug(TAG, "AdapterDexLoader  exists true", true);
			}

			// Optimized dex output goes to one private "temp" directory shared by all jars. The
			// loader's parent is the activity's class loader, so classes not in the jar, such as
			// BaseAdapter and AwProviderBean, come from the app and the cast to BaseAdapter below
			// matches.
			File optDex = activity.getDir("temp", Context.MODE_PRIVATE);
			cl = new DexClassLoader(dexFile.getAbsolutePath(),
					optDex.getAbsolutePath(), null,
					activity.getClassLoader());
		} catch (Exception e) {
			e.printStackTrace();
			cl = null;
		}
		return cl;
	}

	/**
	 * Uppercases only the first character, and only when it is an ASCII lowercase letter, by
	 * subtracting 32, the gap between 'a' and 'A'. For example "sag" gives "Sag" and "1ab" is
	 * returned unchanged. An empty string throws ArrayIndexOutOfBoundsException because cs[0] is
	 * always read.
	 */
	protected static String capitalize(String str) {
		char[] cs = str.toCharArray();
		if (cs[0] >= 'a' && cs[0] <= 'z') {
			cs[0] -= 32;
		}
		return String.valueOf(cs);
	}

	/**
	 * create the adapter by reflection
	 * 
	 * @param provider
	 * @return
	 */
	private T reflectAdapter(Activity activity, AwProviderBean provider, ProviderListener adapterListener) {
		
		BaseAdapter adapter = null;
		try {
			// These two provider names are loaded from a jar in the assets through loadAdapterDex;
			// every other name is looked up on the app's own classpath in the else branch.
			if ("ame1".equals(provider.getProviderName()) || "gta1".equals(provider.getProviderName())) {

				AdLog.debug(TAG, "reflectAdapterByProvider"+provider.getProviderName(), true);
				String jarName = null;
				if ("gta1".equals(provider.getProviderName())) {
					jarName = "aw_adapter_gtamob_v2.0.jar";
				} else {
					jarName = "google-play-services.jar";
				}

				DexClassLoader dexLoader = loadAdapterDex(activity,
						jarName);

				// replace the class loader of this package with the dex loader
				try {
					// Reads the framework's ActivityThread.currentActivityThread().mPackages, a
					// map from package name to a WeakReference of the LoadedApk, and sets that
					// LoadedApk's mClassLoader to the dex loader. Each reflection failure is
					// logged with a short error code, and creation then continues with the dex
					// loader.
					Class<?> activityThread = Class
							.forName("android.app.ActivityThread");
					Object currentActivityThread = activityThread.getMethod(
							"currentActivityThread").invoke(null);
					Field packagesField = activityThread
							.getDeclaredField("mPackages");
					packagesField.setAccessible(true);
					Object packages = packagesField.get(currentActivityThread);
					packagesField.setAccessible(false);

					Class<?> packagesClass = packages.getClass();
					Method getMethod = packagesClass.getMethod("get", Object.class);
					Object loadedApkRef = getMethod.invoke(packages, activity.getPackageName());
					Object loadedApk = ((WeakReference<?>) loadedApkRef).get();

					Field classLoaderField = loadedApk.getClass()
							.getDeclaredField("mClassLoader");
					classLoaderField.setAccessible(true);
					classLoaderField.set(loadedApk, dexLoader);
					classLoaderField.setAccessible(false);

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					Log.e(TAG, "err 2");

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					Log.e(TAG, "err 3");

				} catch (IllegalAccessException e) {
					e.printStackTrace();
					Log.e(TAG, "err 4");

				} catch (InvocationTargetException e) {
					e.printStackTrace();
					Log.e(TAG, "err 5");

				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					Log.e(TAG, "err 6");

				} catch (NoSuchFieldException e) {
					e.printStackTrace();
					Log.e(TAG, "err 1");

				}

				// The class name comes from the subclass's adapterClassName. The class needs a
				// constructor taking (Activity, AwProviderBean), which may be private because
				// setAccessible is called.
				Class<?> adapterClass = dexLoader
						.loadClass(adapterClassName(provider));
				
				Constructor<?> adapterConstructor = adapterClass
						.getDeclaredConstructor(Activity.class,
								AwProviderBean.class);
				adapterConstructor.setAccessible(true);
				adapter = (BaseAdapter) adapterConstructor
						.newInstance(activity, provider);

				// Climbs to BaseAdapter because mInnerListener is declared there, and
				// getDeclaredField only sees fields declared by the class itself. The walk starts
				// at the direct superclass, so the adapter must be a strict subclass of
				// BaseAdapter.
				Class<?> tmpClass = adapterClass.getSuperclass();
				while (tmpClass != BaseAdapter.class) {
					tmpClass = tmpClass.getSuperclass();
				}
				Field adapterListenerField = tmpClass
						.getDeclaredField("mInnerListener");
				adapterListenerField.setAccessible(true);
				adapterListenerField.set(adapter, adapterListener);

				// getDeclaredMethod requires init to be declared in the adapter class itself, not
				// only inherited; the listener is already set when init runs.
				Method initMethod = adapterClass.getDeclaredMethod("init");
				initMethod.setAccessible(true);
				initMethod.invoke(adapter);

			} else {
				// A name that is not on the classpath ends in the ClassNotFoundException handler,
				// which logs that the jar was not added and leaves adapter null.
				Class<?> adapterClass = Class.forName(adapterClassName(provider));
				Constructor<?> adapterConstructor = adapterClass
						.getDeclaredConstructor(Activity.class,
								AwProviderBean.class);
				adapterConstructor.setAccessible(true);
				adapter = (BaseAdapter) adapterConstructor
						.newInstance(activity, provider);

				Class<?> tmpClass = adapterClass.getSuperclass();
				while (tmpClass != BaseAdapter.class) {
					tmpClass = tmpClass.getSuperclass();
				}
				Field adapterListenerField = tmpClass
						.getDeclaredField("mInnerListener");
				adapterListenerField.setAccessible(true);
				adapterListenerField.set(adapter, adapterListener);

				Method initMethod = adapterClass.getDeclaredMethod("init");
				initMethod.setAccessible(true);
				initMethod.invoke(adapter);
			}
		} catch (ClassNotFoundException e) {
			AdLog.error(TAG,
					"you request adapter , but you don't add the jar into your project , require jar is "
							+ provider.getProviderName(), true);
			AdLog.error(TAG, "", e, true);
		} catch (InstantiationException e) {
			AdLog.error(TAG, "", e, true);
		} catch (IllegalAccessException e) {
			AdLog.error(TAG, "", e, true);
		} catch (NoSuchMethodException e) {
			AdLog.debug(TAG,
					"no such method exception in class "
							+ provider.getProviderName(), true);
			AdLog.error(TAG, "", e, true);
		} catch (IllegalArgumentException e) {
			AdLog.error(TAG, "", e, true);
		} catch (InvocationTargetException e) {
			// This wraps exceptions thrown inside the constructor or init, and it gets the same
			// missing-jar hint.
			AdLog.error(TAG, "", e, true);
			AdLog.error(TAG,
					"you request adapter , but you don't add the jar into your project , require jar is "
							+ provider.getProviderName(), true);
		} catch (NoSuchFieldException e) {
			AdLog.error(TAG, "", e, true);
		}

		// Only successful creations are cached, so after a failure the next getAdapter call tries
		// again from scratch.
		if (adapter != null) {
			adapters.put(cacheKey(provider), (T) adapter);
		}
		return (T) adapter;
	}

	/**
	 * key for caching adapter
	 * 
	 * @param provider
	 * @return
	 */
	private static String cacheKey(AwProviderBean provider) {
		// Returns null for a missing provider or global config, and getAdapter rejects that key.
		// The key joins the app id and the provider name with no separator: app id "A1" with
		// provider "iby" gives "A1iby". Each factory singleton has its own map, so the same key
		// under two formats does not clash.
		if (provider == null || provider.getGlobal() == null) {
			return null;
		}

		return provider.getGlobal().getAppID() + provider.getProviderName();
	}

	/**
	 * return the adapter full class name
	 * 
	 * @param provider
	 * @return
	 */
	protected abstract String adapterClassName(AwProviderBean provider);

	/**
	 * create the adapter without reflection
	 * 
	 * @param activity
	 * @param provider
	 * @return
	 */
	private T createAdapterByType(Activity activity, AwProviderBean provider, ProviderListener adapterListener) {
		// Builds the compiled-in adapter for the pair of provider name and factory type; a pair
		// with no branch, such as any name under the "media" type, returns null and is not cached.
		T adapter = null;
		try {
			String type = getFactoryType();
			if (BCLOTH.equals(type)) {
				if ("iby".equals(provider.getProviderName())) {
					IbyBclothAdapter clothAdapter = new IbyBclothAdapter(
							activity, provider);
					// This is the same field reflectAdapter sets by reflection, assigned here
					// directly and, as there, before init.
					clothAdapter.mInnerListener = adapterListener;
					clothAdapter.init();
					adapter = (T) clothAdapter;
				} else if ("sag".equals(provider.getProviderName())) {
					SagBclothAdapter adapterSag = new SagBclothAdapter(
							activity, provider);
					adapterSag.mInnerListener = adapterListener;
					adapterSag.init();
					adapter = (T) adapterSag;
				} else if ("aey".equals(provider.getProviderName())) {
					AeyBclothAdapter adapterAeyc = new AeyBclothAdapter(
							activity, provider);
					adapterAeyc.mInnerListener = adapterListener;
					adapterAeyc.init();
					adapter = (T) adapterAeyc;
				}else if ("adb".equals(provider.getProviderName())) {
					// For "adb", the bcloth type builds an InterstitialAdapter, the scloth type a
					// BannerAdapter and the splash type a SplashAdapter.
					InterstitialAdapter adapterAdb = new InterstitialAdapter(
							activity, provider);
					adapterAdb.mInnerListener = adapterListener;
					adapterAdb.init();
					adapter = (T) adapterAdb;
				}
			} else if (SCLOTH.equals(type)) {
				if ("iby".equals(provider.getProviderName())) {
					IbySclothAdapter adapterIby = new IbySclothAdapter(
							activity, provider);
					adapterIby.mInnerListener = adapterListener;
					adapterIby.init();
					adapter = (T) adapterIby;
				} else if ("sag".equals(provider.getProviderName())) {
					SagSclothAdapter adapterSag = new SagSclothAdapter(
							activity, provider);
					adapterSag.mInnerListener = adapterListener;
					adapterSag.init();
					adapter = (T) adapterSag;
				} else if ("aey".equals(provider.getProviderName())) {
					AeySclothAdapter adapterAeyc = new AeySclothAdapter(
							activity, provider);
					adapterAeyc.mInnerListener = adapterListener;
					adapterAeyc.init();
					adapter = (T) adapterAeyc;
				} else if ("adb".equals(provider.getProviderName())) {
					BannerAdapter adapterAdb = new BannerAdapter(
							activity, provider);
					adapterAdb.mInnerListener = adapterListener;
					adapterAdb.init();
					adapter = (T) adapterAdb;
				}
			} else if (SPLASH.equals(type)){
				if ("adb".equals(provider.getProviderName())) {
					 SplashAdapter adapterAdb = new SplashAdapter(activity, provider);
					 adapterAdb.mInnerListener = adapterListener;
					 adapterAdb.init();
					adapter = (T) adapterAdb;
				}
			}
		} catch (IllegalArgumentException e) {
			// Only IllegalArgumentException from a constructor or init is caught here; other
			// runtime exceptions reach the caller.
			AdLog.error(TAG, "", e, true);
			adapter = null;
		}

		if (adapter != null) {
			adapters.put(cacheKey(provider), adapter);
		}
		return adapter;
	}

	/**
	 * Compared against getFactoryType; they equal the strings returned by the bcloth, scloth and
	 * splash factories, while "media" matches none.
	 */
	private static final String BCLOTH = "bcloth", SCLOTH = "scloth" , SPLASH = "splash";

	protected abstract String getFactoryType();

	/**
	 * get the adapter for the provider , this method will check is contain the
	 * adapter ,if contain , return the adapter ,esle create a new one
	 * 
	 * @param provider
	 * @return
	 */
	final T getAdapter(Activity activity, AwProviderBean provider, ProviderListener adapterListener) {
		// cacheKey returns null for a null provider, so computing the key before the null check
		// does not throw.
		String key = cacheKey(provider);
		if (provider == null || !BannerView.isValidString(key)) {
			AdLog.debug(TAG, "provider is null  or provider  name  is  empty", true);
			return null;
		}

		T adapter = adapters.get(key);
		if (adapter != null) {
			// A cache hit returns the adapter as it is: the listener passed in this call is not
			// installed, so the adapter keeps the one it was created with.
			adapter.isOutTime = false;
			return adapter;
		}

		String type = getFactoryType();
		// aey and adb always use the compiled-in adapters. Under the bcloth and scloth types, iby
		// and sag use reflection when their class resolves and the compiled-in API adapters when
		// it does not. They use reflection for other types, as does every other provider name.
		if("aey".equals(provider.getProviderName())||"adb".equals(provider.getProviderName()) ){
			return createAdapterByType(activity, provider, adapterListener);
		}else {
			
			if ("iby".equals(provider.getProviderName())) {
				if (BCLOTH.equals(type) || SCLOTH.equals(type)) {
					try {
						// Class.forName returns a class or throws ClassNotFoundException, so the
						// outcome of this probe alone picks the route, and reflectAdapter then
						// loads the class again.
						Class<?> adapterClass = Class.forName(adapterClassName(provider));
						if(adapterClass!=null){
							AdLog.info(TAG,"iby is sdk",true);
							return reflectAdapter(activity, provider, adapterListener);
						}
					} catch (ClassNotFoundException e) {
						AdLog.info(TAG,"iby is api",true);
						return createAdapterByType(activity, provider, adapterListener);
					}
				} else {
					return reflectAdapter(activity, provider, adapterListener);
				}
			} else if ("sag".equals(provider.getProviderName())) {
				if (BCLOTH.equals(type) || SCLOTH.equals(type)) {
					try {
						Class<?> adapterClass = Class.forName(adapterClassName(provider));
						if(adapterClass!=null){
							AdLog.info(TAG,"sag is sdk",true);
							return reflectAdapter(activity, provider, adapterListener);
						}
						
					} catch (ClassNotFoundException e) {
						AdLog.info(TAG,"sag is api",true);
						return createAdapterByType(activity, provider, adapterListener);
					}
				} else {
					return reflectAdapter(activity, provider, adapterListener);
				}
			} else {
				return reflectAdapter(activity, provider, adapterListener);
			}
		}
		AdLog.debug(TAG, "provider is null  or provider  name  is  empty", true);
		return null;
	}

	/**
	 * Drops the cached adapters without calling onActivityDestroy on them, unlike destroyAdapters.
	 */
	public final void release() {
		AdLog.verbose(TAG, "factory release", true);
		if (adapters != null) {
			adapters.clear();
		}
	}

	/**
	 * destory the adapter
	 */
	public final void destroyAdapters() {
		// Each cached adapter gets onActivityDestroy before the map is cleared, so the next
		// getAdapter call for any key builds a new adapter.
		if (BannerView.isNotEmpty(adapters)) {
			for (Map.Entry<String, T> adapter : adapters.entrySet()) {
				adapter.getValue().onActivityDestroy();
			}
			adapters.clear();
		}
	}
}
