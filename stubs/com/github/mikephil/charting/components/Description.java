// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds what
// it is given and draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
