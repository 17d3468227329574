package app.login;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public  abstract class NumberUtils {

    public static DecimalFormat decimalFormat = new DecimalFormat("##0.00000000000000000000");

    /**
     * 按给定格式保留小数，例如 ##0.00 或 ###0.00000000
     *
     * @param data    原始值
     * @param pattern DecimalFormat 格式
     * @return 格式化后的值
     */
    public static float formatFloat(float data, String pattern) {
        // Uses US format symbols so the formatted text uses '.' and
        // Float.valueOf can parse it, without changing the default locale.
        float dataF = Float.parseFloat((data + "").replace(",", "."));
        DecimalFormat decimalFormat = null;
        decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        return Float.valueOf(decimalFormat.format(dataF));
    }

}
