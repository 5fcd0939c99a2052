/*
 * Reads meta-data values from the app's own manifest entry by key and returns them as strings,
 * with "" for a value that can't be read. The three methods differ in how they treat a missing
 * key: the first checks for null, and the other two rely on catching the resulting exception. The
 * third also drops the first five characters of the value.
 */
package com.miviren.commonsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class WFMeteInfoUtil {



	public static String getMete3rdThridByKey(Context mContext,String key){
		ApplicationInfo appInfo;
		try {
			appInfo = mContext.getApplicationContext().getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null){
				Object obj = appInfo.metaData.get(key);
				if (obj != null){
					// Non-string meta-data such as integers or booleans comes back in toString
					// form, so an integer 123 becomes "123".
					return obj.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return "";
	}

	
	public static String getMeteTencentByKey(Context mContext,String key){
		ApplicationInfo appInfo;
		try {
			appInfo = mContext.getApplicationContext().getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null){
				// A missing key makes get return null and toString throw; the broad catch turns
				// that into "".
				return appInfo.metaData.get(key).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static String getMeteWeiBoByKey(Context mContext,String key){
		ApplicationInfo appInfo;
		try {
			appInfo = mContext.getApplicationContext().getPackageManager()
					.getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData != null){
				String sinaInfo = appInfo.metaData.get(key).toString();
				// Keeps everything from index 5: a value "abcdefgh" yields "fgh", and a value
				// shorter than five characters throws and ends in "".
				return sinaInfo.substring(5,sinaInfo.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
}
