/*
 * Starts checks from any thread and tracks them in a set guarded by the checker's lock; for each
 * check it posts a delayed c_2 on the main looper.
 */
package com.unity3d.plugin.downloader.d;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The licence checker. The licensing service is not on this machine and is not rebuilt, so a check
 * gets no answer: once the timeout has passed, c_2 reports it as not licensed and ends it.
 */
public class f_2 {

	static final long TIMEOUT_MS = 10 * 1000;

	private final Handler a = new Handler(Looper.getMainLooper());
	final Set<e_2> b = new HashSet<e_2>();

	/**
	 * Starts a check that reports to callback.
	 */
	public synchronized void a(d_2 callback) {
		e_2 check = new e_2(callback, this);
		b.add(check);
		// The task is posted to the main looper, so it always runs on the main thread, ten seconds
		// after the check starts.
		a.postDelayed(new c_2(check, this), TIMEOUT_MS);
	}

	static void access$2200(f_2 checker, d_2 callback) {
		Log.w("LicenseChecker", "Not licensed.");
		callback.a();
	}

	/**
	 * Removes every pending check for that callback, not just one, under the same lock that a()
	 * holds.
	 */
	static void b(f_2 checker, d_2 callback) {
		synchronized (checker) {
			for (Iterator<e_2> it = checker.b.iterator(); it.hasNext(); ) {
				if (it.next().a == callback) {
					it.remove();
				}
			}
		}
	}
}
