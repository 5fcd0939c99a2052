/*
 * Pairs a callback with its checker; equality is by identity, so every check stays distinct.
 */
package com.unity3d.plugin.downloader.d;

/**
 * One pending licence check: a, what it reports to; c, the checker that runs it.
 */
class e_2 {

	final d_2 a;
	final f_2 c;

	e_2(d_2 callback, f_2 checker) {
		this.a = callback;
		this.c = checker;
	}
}
