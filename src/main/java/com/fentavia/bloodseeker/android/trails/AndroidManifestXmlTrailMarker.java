/*
 * Declares an empty class with no fields or methods.
 */
package com.fentavia.bloodseeker.android.trails;

public class AndroidManifestXmlTrailMarker {}
