/*
 * Passed to f_2.a; f_2.b uses the same object to end its checks.
 */
package com.unity3d.plugin.downloader.d;

/**
 * What a licence check reports to. The licensing service is not on this machine, so the only
 * answer a check can give here is a(): not licensed.
 */
public interface d_2 {
	void a();
}
