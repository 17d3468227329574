package zensalio.o0O00OoO;

/**
 * 默认参数构造器的标记类型
 */
public final class OooOOO0 {
    private OooOOO0() {
    }
}
