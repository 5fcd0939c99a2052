/*
 * Runnable for a license check that timed out: it logs the timeout, then calls two static methods
 * on f_2 with a.c and a.a.
 */
package com.unity3d.plugin.downloader.d;

import android.util.Log;

class c_2 implements Runnable {

	final e_2 a;

	c_2(e_2 check, f_2 checker) {
		this.a = check;
	}

	@Override
	public void run() {
		Log.i("LicenseChecker", "Check timed out.");
		f_2.access$2200(a.c, a.a);

		f_2.b(a.c, a.a);
	}

}
