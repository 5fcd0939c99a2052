/*
 * Lists which of a fixed set of sensor types the device lacks, preceded by a count block. The
 * type-to-name table is rebuilt on each check, and each type is looked up through
 * getDefaultSensor. When nothing is missing the result is an empty string, so ED omits the part.
 */
package com.mw.ed.wrappers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mw.ed.IWrapper;

import java.util.HashMap;
import java.util.Map;

public class SensorManagerWrapper implements IWrapper {
    private final SensorManager sensorManager;

    public SensorManagerWrapper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private static Map<Integer, String> getSensorMap() {
        Map<Integer, String> sensorMap = new HashMap<>();
        sensorMap.put(Sensor.TYPE_LIGHT, "light_sensor");
        sensorMap.put(Sensor.TYPE_PROXIMITY, "proximity_sensor");
        sensorMap.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, "magnetic_field_uncalibrated");
        sensorMap.put(Sensor.TYPE_SIGNIFICANT_MOTION, "significant_motion_sensor");
        sensorMap.put(Sensor.TYPE_STEP_DETECTOR, "step_detector");
        // Sensor types not exposed in the public SDK
        sensorMap.put(22, "tilt_detector");
        sensorMap.put(25, "pick_up_gesture_sensor");
        sensorMap.put(27, "device_orientation_sensor");
        return sensorMap;
    }

    private String checkSensors() {
        Map<Integer, String> sensorMap = getSensorMap();
        StringBuilder missedSensors = new StringBuilder();
        int missedSensorsCount = 0;

        // HashMap iteration order is not fixed, so the missing sensors can appear in any order.
        for (Map.Entry<Integer, String> entry : sensorMap.entrySet()) {
            Integer sensorType = entry.getKey();
            String sensorName = entry.getValue();

            Sensor sensor = sensorManager.getDefaultSensor(sensorType);
            if (sensor == null) {
                if (missedSensors.length() > 0) {
                    missedSensors.append(",\n");
                }

                missedSensors.append("{\n").append(sensorName).append("\n}");
                missedSensorsCount++;
            }
        }

        if (missedSensors.length() > 0) {
            // The count is only known after the loop, so it is inserted at the front; with two
            // missing sensors the text starts "{\nmissed sensors count: 2\n},\n".
            missedSensors.insert(0, "{\n" + "missed sensors count: " + missedSensorsCount + "\n},\n");
        }

        return missedSensors.toString();
    }

    @Override
    public String getReport() {
        return checkSensors();
    }
}
