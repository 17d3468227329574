package zensalio.o0O00OoO;

import kotlin.jvm.internal.Intrinsics;

/**
 * 空值检查（转交 Kotlin 运行时）
 */
public abstract class Oooo0 {

    public static void OooO0oO(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void OooO0O0(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
