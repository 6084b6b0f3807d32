// Stand-in for MPAndroidChart's Legend: the data-set names under a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
