/*
 * Receives the current role and zone, all as strings, together with a Context.
 */
package com.miviren.commonsdk;

import android.content.Context;

public interface WFRoleDataListener {
    void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName);
}
