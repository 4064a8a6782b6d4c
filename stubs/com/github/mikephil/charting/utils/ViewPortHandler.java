// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds what
// it is given and draws nothing.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; the stand-in draws nothing, so it holds nothing. */
public class ViewPortHandler {
}
