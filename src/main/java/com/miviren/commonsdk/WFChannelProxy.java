/*
 * Lazily builds one shared channel proxy and wires it to the platform implementations. These are
 * the user manager, charger, activity stub, exiter and ext-data listener, all handed to
 * WFCommonProxy.
 */
package com.miviren.commonsdk;

import com.miviren.commonsdk.platform.WFActivityStubImpl;
import com.miviren.commonsdk.platform.WFChargerImpl;
import com.miviren.commonsdk.platform.WFExiterImpl;
import com.miviren.commonsdk.platform.WFExtDataListenerImpl;
import com.miviren.commonsdk.platform.WFUserManagerImpl;

public class WFChannelProxy extends WFCommonProxy {

    private static WFChannelProxy instance = null;

    private WFChannelProxy(WFUserManager manager, WFCharger xmCharger, WFActivityStubImpl stub, WFExiter exiter, WFExtDataListener ext) {
        super(xmCharger, stub, exiter, ext);
        this.setKZUserManager(manager);
    }

    public static WFChannelProxy getInstance() {
        if (instance == null) {

            // The second null test inside the lock stops two threads that both saw null from each
            // building a proxy.
            synchronized (WFChannelProxy.class) {
                if (instance == null) {
                    // The same stub object is given to the user manager and used for the proxy's
                    // lifecycle forwarding.
                    WFActivityStubImpl stub = WFActivityStubImpl.getInstance();
                    instance = new WFChannelProxy(WFUserManagerImpl.getInstance(stub), new WFChargerImpl(), stub, new WFExiterImpl(), new WFExtDataListenerImpl());
                }
            }
        }
        return instance;
    }

}
