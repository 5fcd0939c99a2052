/*
 * Builds one text report about the device by joining the non-empty results of several report
 * sources. The constructor registers five wrappers, each holding a system service taken from the
 * given context. getReport clears a shared buffer, adds the device-info and debugger parts, then
 * walks the wrappers in registration order, putting ",\n" only between parts it actually added.
 */
package com.mw.ed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mw.ed.wrappers.ActivityManagerWrapper;
import com.mw.ed.wrappers.ConnectivityManagerWrapper;
import com.mw.ed.wrappers.NfcManagerWrapper;
import com.mw.ed.wrappers.SensorManagerWrapper;
import com.mw.ed.wrappers.WindowManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ED {

    private final PackageManager packageManager;
    private final Context context;
    private final List<IWrapper> wrappers;
    private final StringBuilder report;

    /**
     * Throws NullPointerException before any wrapper is built when the reflective context lookup
     * yields null.
     */
    public ED() {
        this(Objects.requireNonNull(Utilities.getUnityPlayerContext()));
    }

    public ED(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();

        wrappers = new ArrayList<>();
        registerWrapper(new WindowManagerWrapper(context));
        registerWrapper(new ActivityManagerWrapper(context));
        registerWrapper(new NfcManagerWrapper(context));
        registerWrapper(new ConnectivityManagerWrapper(context));
        registerWrapper(new SensorManagerWrapper(context));

        report = new StringBuilder();
    }

    private void registerWrapper(IWrapper wrapper) {
        // contains compares with equals, so a wrapper equal to one already listed is not added a
        // second time.
        if (wrappers.contains(wrapper)) {
            return;
        }

        wrappers.add(wrapper);
    }

    private void tryAddReport(IWrapper wrapper) {
        String wrapperReport = wrapper.getReport();
        if (wrapperReport != null && !wrapperReport.isEmpty()) {
            if (report.length() > 0) {
                report.append(",\n");
            }

            report.append(wrapperReport);
        }
    }

    public String getReport() {
        // The buffer is kept between calls, so it is cleared here; otherwise each call would
        // append to the previous report.
        report.setLength(0);

        // Method references act as IWrapper instances here, so the static helpers go through the
        // same null-or-empty check as the wrappers.
        tryAddReport(Utilities::getDeviceInfo);
        tryAddReport(Utilities::isDebuggerConnected);

        for (IWrapper wrapper : wrappers) {
            tryAddReport(wrapper);
        }

        return report.toString();
    }

    public String getTestData() {
        return getReport();
    }
}
