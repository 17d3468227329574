/*
 * Parses CSS-like linear-gradient strings into a GradientDrawable orientation plus matching color
 * and stop-position arrays. It also parses single colors given as #RGB, #RRGGBB, #AARRGGBB, rgba()
 * or transparent. parseGradient reads the angle before the first comma, then makes one pass per
 * percent sign, splitting each stop into a color and a percentage. Color forms it does not
 * recognise become black instead of failing.
 */
package zensalio.util2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;

public abstract class GradientUtils {

    public static class GradientInfo {
        public GradientDrawable.Orientation orientation;
        public int[] colors;
        /**
         * Stop positions as fractions, e.g. 50% becomes 0.5; entry i pairs with colors[i].
         */
        public float[] positions;
    }

    public static GradientInfo parseGradient(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Keeps the text between the first '(' and the last ')'. If there is no ')', end is -1 and
        // substring throws.
        int begin = value.indexOf("(") + 1;
        int end = value.lastIndexOf(")");
        value = value.substring(begin, end);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        //计算需要多少个颜色来渐变
        int patternCount = countChar(value, '%');
        //拿到第一个逗号，用于确定出角度
        int index = value.indexOf(",");
        // Without a comma, index is -1 and substring throws; the angle must come before the first
        // comma.
        String orient = value.substring(0, index);
        GradientInfo info = new GradientInfo();
        info.orientation = parseOrientation(orient);
        String remain = value.substring(index + 1);
        int[] colors = new int[patternCount];
        float[] positions = new float[patternCount];
        int tempIndex;
        // Example: "linear-gradient(90deg, #fff 0%, rgba(0,0,0,0.5) 100%)" gives LEFT_RIGHT,
        // colors white and 0x80000000, and positions 0 and 1.
        for (int i = 0; i < patternCount; i ++) {
            tempIndex = remain.indexOf("%");
            String p = remain.substring(0, tempIndex + 1).trim();
            //我们整体上支持两种颜色格式
            //一是#FFFFFF格式
            //二是rgba格式
            //#fff,#ffffff,前两个比较容易处理
            int rgbaIndex;
            if (p.contains("rgba")) {
                rgbaIndex = p.indexOf(")") + 1;
            } else {
                // A hex stop reads "color space percent", so the first space ends the color. An
                // rgba color contains commas and may contain spaces, so its closing ')' is used
                // instead.
                rgbaIndex = p.indexOf(" ") + 1;
            }
            String colorStr = p.substring(0, rgbaIndex).trim();
            colors[i] = parseColorOrBlack(colorStr);
            String percentage = p.substring(rgbaIndex, p.indexOf("%")).trim();
            float pc = ValueParser.parseFloat(percentage, 0.0f);
            positions[i] = pc / 100.0f;
            // Skips the '%' and the comma after it; the next stop's leading space is trimmed
            // later. When nothing follows, the loop ends.
            if (remain.length() > (tempIndex + 2)) {
                remain = remain.substring((tempIndex + 2));
            } else {
                break;
            }
        }
        info.colors = colors;
        info.positions = positions;
        return info;
    }

    /**
     * Alpha outside 0..255 is logged and replaced by opaque 255. Example: 0xFF112233 with alpha
     * 128 becomes 0x80112233.
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            Log.e("ColorUtils", "alpha must be between 0 and 255. ");
            alpha = 255;
        }
        color &= 0x00FFFFFF;
        color |= (alpha << 24);
        return color;
    }

    public static int parseColorOrBlack(String value) {
        return parseColor(value, Color.BLACK);
    }

    public static int countChar(String value, char charQueried) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int count = 0;
        for (int index = 0; index < value.length(); index ++) {
            if (value.charAt(index) == charQueried) {
                count ++;
            }
        }
        return count;
    }

    public static boolean isLinearGradient(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // A case-sensitive prefix test; leading spaces make it false.
        if (value.startsWith("linear-gradient")) {
            return true;
        }
        return false;
    }

    public static int parseColor(String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        // Only the exact lowercase "transparent" is recognised. Names such as "red" reach the last
        // branch and give black, not def.
        if (color.equals("transparent")) {
            return Color.TRANSPARENT;
        }
        // Doubles each digit: "#f0a" becomes "#ff00aa".
        if (color.charAt(0) == '#' && color.length() == 4) {
            //如果是#FFF，要转换成#FFFFFF
            StringBuilder b = new StringBuilder("#");
            char[] chars = color.toCharArray();
            for (int i = 1; i < chars.length; i ++) {
                b.append(chars[i]).append(chars[i]);
            }
            // Color.parseColor throws IllegalArgumentException on non-hex digits, and none of the
            // hex branches catch it.
            return Color.parseColor(b.toString());
        } else if (color.charAt(0) == '#' && color.length() == 7) {
            return Color.parseColor(color);
        } else if (color.charAt(0) == '#' && color.length() == 9) {
            return Color.parseColor(color);
        } else if (color.startsWith("rgba")) {
            //rgba后面开始，第一个)前面
            String values = color;
            // Takes the text between the first '(' and the first ')'; exactly four parts are
            // needed, otherwise def is returned.
            values = values.substring(values.indexOf("(") + 1, values.indexOf(")"));
            String[] v = values.split(",");
            if (v != null && v.length == 4) {
                float r = Float.parseFloat(v[0]);
                float g = Float.parseFloat(v[1]);
                float b = Float.parseFloat(v[2]);
                float a = Float.parseFloat(v[3]);
                // Scales alpha from 0..1 to 0..255 with rounding, so 0.5 gives 128. The r, g and b
                // values are truncated to int.
                a = 255 * a + 0.5f;
                return ((int) a << 24) | ((int) r << 16) | ((int) g << 8) | (int) b;
            }
            return def;
        } else {
            // Any other form, "rgb(...)" included, ignores def and returns black.
            return Color.BLACK;
        }
    }

    /**
     * Only the five listed angles get their own orientation; any other integer, 0 and 360
     * included, gives BOTTOM_TOP. Text that does not parse, or a null angle, reaches the catch and
     * gives LEFT_RIGHT.
     */
    public static GradientDrawable.Orientation parseOrientation(String angle) {
        try {
            int angleValue;
            if (angle.contains("deg")) {
                // Drops the last three characters as the unit: "135deg" gives 135. The unit form
                // is trimmed but a bare number is not, so " 90" lands in the catch.
                angleValue = Integer.parseInt(angle.substring(0, angle.length() - 3).trim());
            } else {
                angleValue = Integer.parseInt(angle);
            }
            if (angleValue == 90) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (angleValue == 180) {
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (angleValue == 270) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (angleValue == 135) {
                return GradientDrawable.Orientation.TL_BR;
            } else if (angleValue == 45) {
                return GradientDrawable.Orientation.BL_TR;
            } else {
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
