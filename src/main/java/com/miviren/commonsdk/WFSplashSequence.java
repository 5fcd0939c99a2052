/*
 * Runs splash screens one after another in the order they were added, starting each only when the
 * previous one reports onFinish, then notifies the caller's listener once.
 */
package com.miviren.commonsdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class WFSplashSequence {

    private List<WFSplash> list = new ArrayList<WFSplash>();

    public WFSplashSequence() {

    }

    public void addSplash(WFSplash splash) {
        list.add(splash);
    }

    public void play(final Activity activity, WFSplashListener listener) {
        play(activity,listener,0);
    }

    /**
     * The size is re-read at each step; with two splashes the index goes 0, 1, 2, and because 2 >=
     * 2 the listener's onFinish fires. An empty list finishes immediately.
     */
    private void play(final Activity activity,final WFSplashListener listener, final int currentIndex){
        if(currentIndex >= list.size()){
            listener.onFinish();
        }else{
            list.get(currentIndex).play(activity,new WFSplashListener() {
                @Override
                public void onFinish() {
                    play(activity,listener,currentIndex + 1);
                }
            });
        }
    }
}
