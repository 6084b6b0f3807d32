// Stand-in for lljjcoder citypicker's CityConfig: the picker's texts, colours, wheels and first selection.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    public String title = "", confirmText = "确定", cancelText = "取消";
    public int titleTextSize = 18, confirmTextSize = 16, cancelTextSize = 16, visibleItems = 5;
    public String titleTextColor = "#000000", titleBackgroundColor = "#FFFFFF", confirmTextColor = "#0000FF", cancelTextColor = "#0000FF";
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    public boolean showBackground = true, provinceCyclic = true, cityCyclic = true, districtCyclic = true, showGAT;
    public String defaultProvince = "", defaultCity = "", defaultDistrict = "";

    public static class Builder {
        private final CityConfig c = new CityConfig();

        public Builder title(String title) {
            c.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            c.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            c.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            c.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            c.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            c.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            c.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            c.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            c.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            c.cancelTextSize = size;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            c.wheelType = type;
            return this;
        }

        public Builder showBackground(boolean show) {
            c.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            c.visibleItems = count;
            return this;
        }

        public Builder province(String name) {
            c.defaultProvince = name;
            return this;
        }

        public Builder city(String name) {
            c.defaultCity = name;
            return this;
        }

        public Builder district(String name) {
            c.defaultDistrict = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            c.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            c.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            c.districtCyclic = cyclic;
            return this;
        }

        /** Wheel shading; the stand-in's wheels are the platform's and draw their own. */
        public Builder drawShadows(boolean draw) {
            return this;
        }

        /** Divider colour; the platform wheels draw their own divider. */
        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            // Ignored here; in the library this sets the height of the divider line drawn on the
            // wheels.
            return this;
        }

        /** Whether Hong Kong, Macao and Taiwan are listed (when the region data holds them). */
        public Builder setShowGAT(boolean show) {
            c.showGAT = show;
            return this;
        }

        /** Item layout of the library's own wheels; the platform wheels used here have theirs. */
        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            // Ignored here, like setCustomItemLayout; in the library it names the TextView in the
            // custom item layout that shows each region name.
            return this;
        }

        public CityConfig build() {
            return c;
        }
    }
}
